/*
 * Builds SearchChildPresenter instances for dependency injection from six javax.inject Providers
 * kept as fields. get delegates to createPresenter, which resolves each provider once and passes
 * the results to the presenter constructor.
 */
package com.lorvoto.txhui.mvp.presenter;

import android.app.Application;

import com.lorvoto.txhui.mvp.contract.ChildSearchContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SearchChildPresenterFactory implements Factory<SearchChildPresenter> {
  /**
   * The model and view providers are typed by ChildSearchContract, so the presenter receives those
   * interfaces and not concrete classes.
   */
  private final Provider<ChildSearchContract.Model> modelProvider;
  private final Provider<ChildSearchContract.View> viewProvider;
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public SearchChildPresenterFactory(
      Provider<ChildSearchContract.Model> modelProvider,
      Provider<ChildSearchContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Every call returns a new presenter, since the factory holds no instance.
   */
  @Override
  public SearchChildPresenter get() {
    return createPresenter();
  }

  /**
   * The arguments run model, view, error handler, application, image loader, app manager, matching
   * the SearchChildPresenter constructor. Changing that constructor means changing this call.
   */
  public SearchChildPresenter createPresenter() {
    return new SearchChildPresenter(modelProvider.get(), viewProvider.get(), rxErrorHandlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get());
  }

  /**
   * Static shorthand for the constructor with no checks, so a missing provider only surfaces when
   * a presenter is built.
   */
  public static SearchChildPresenterFactory create(
      Provider<ChildSearchContract.Model> modelProvider,
      Provider<ChildSearchContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new SearchChildPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
