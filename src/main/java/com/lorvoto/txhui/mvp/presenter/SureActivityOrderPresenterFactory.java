/*
 * Builds SureActivityOrderPresenter instances for dependency injection. It stores six javax.inject
 * Providers and resolves them only when a presenter is asked for. get delegates to
 * createPresenter, which pulls one value from each provider into the presenter constructor.
 */
package com.lorvoto.txhui.mvp.presenter;

import android.app.Application;

import com.lorvoto.txhui.mvp.contract.ActivityOrderContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SureActivityOrderPresenterFactory implements Factory<SureActivityOrderPresenter> {
  /**
   * Model and view come from ActivityOrderContract, not a contract named after this presenter, so
   * bindings must provide those interfaces.
   */
  private final Provider<ActivityOrderContract.Model> modelProvider;
  private final Provider<ActivityOrderContract.View> viewProvider;
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public SureActivityOrderPresenterFactory(
      Provider<ActivityOrderContract.Model> modelProvider,
      Provider<ActivityOrderContract.View> viewProvider,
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
   * Each call builds a new presenter; the factory keeps none.
   */
  @Override
  public SureActivityOrderPresenter get() {
    return createPresenter();
  }

  /**
   * The arguments must stay in constructor order: model, view, error handler, application, image
   * loader, app manager.
   */
  public SureActivityOrderPresenter createPresenter() {
    return new SureActivityOrderPresenter(modelProvider.get(), viewProvider.get(), rxErrorHandlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get());
  }

  /**
   * Static shorthand for the constructor; the providers are not checked until createPresenter
   * runs.
   */
  public static SureActivityOrderPresenterFactory create(
      Provider<ActivityOrderContract.Model> modelProvider,
      Provider<ActivityOrderContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new SureActivityOrderPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
