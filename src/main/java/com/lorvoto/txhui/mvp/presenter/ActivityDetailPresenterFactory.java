/*
 * Builds ActivityDetailPresenter instances for dependency injection. It keeps one javax.inject
 * Provider per presenter constructor argument and pulls from each only when a presenter is
 * requested. The static create method and the constructor just store the six providers. get
 * delegates to createPresenter, which resolves every provider once and hands the results to the
 * presenter constructor.
 */
package com.lorvoto.txhui.mvp.presenter;

import android.app.Application;

import com.lorvoto.txhui.mvp.contract.ActivityDetailContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ActivityDetailPresenterFactory implements Factory<ActivityDetailPresenter> {
  /**
   * Providers are stored instead of their values, so nothing is resolved until a presenter is
   * built; whether a provider hands out a shared or a fresh object is up to that provider.
   */
  private final Provider<ActivityDetailContract.Model> modelProvider;
  private final Provider<ActivityDetailContract.View> viewProvider;
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public ActivityDetailPresenterFactory(
      Provider<ActivityDetailContract.Model> modelProvider,
      Provider<ActivityDetailContract.View> viewProvider,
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
   * Nothing is cached, so each call builds a new presenter.
   */
  @Override
  public ActivityDetailPresenter get() {
    return createPresenter();
  }

  /**
   * The argument order must match the ActivityDetailPresenter constructor: model, view, error
   * handler, application, image loader, app manager.
   */
  public ActivityDetailPresenter createPresenter() {
    return new ActivityDetailPresenter(modelProvider.get(), viewProvider.get(), rxErrorHandlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get());
  }

  public static ActivityDetailPresenterFactory create(
      Provider<ActivityDetailContract.Model> modelProvider,
      Provider<ActivityDetailContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new ActivityDetailPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
