/*
 * Builds UserPresenter instances for dependency injection from six javax.inject Providers. get
 * delegates to createPresenter, which resolves each provider once and passes the results to the
 * UserPresenter constructor.
 */
package com.lorvoto.txhui.mvp.presenter;

import android.app.Application;

import com.lorvoto.txhui.mvp.contract.MeInfoContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserPresenterFactory implements Factory<UserPresenter> {
  /**
   * The model and view providers are typed by MeInfoContract, so the presenter is wired to that
   * contract's interfaces.
   */
  private final Provider<MeInfoContract.Model> modelProvider;
  private final Provider<MeInfoContract.View> viewProvider;
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public UserPresenterFactory(
      Provider<MeInfoContract.Model> modelProvider,
      Provider<MeInfoContract.View> viewProvider,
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
   * No instance is retained, so repeated calls return distinct presenters.
   */
  @Override
  public UserPresenter get() {
    return createPresenter();
  }

  /**
   * The argument order is model, view, error handler, application, image loader, app manager, and
   * it must match the UserPresenter constructor.
   */
  public UserPresenter createPresenter() {
    return new UserPresenter(modelProvider.get(), viewProvider.get(), rxErrorHandlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get());
  }

  /**
   * Static shorthand for the constructor that stores the providers without validation.
   */
  public static UserPresenterFactory create(
      Provider<MeInfoContract.Model> modelProvider,
      Provider<MeInfoContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new UserPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
