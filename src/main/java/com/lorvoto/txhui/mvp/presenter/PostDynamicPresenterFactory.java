/*
 * Builds PostDynamicPresenter instances for dependency injection from six stored javax.inject
 * Providers. get delegates to createPresenter, which pulls one value from each provider and
 * constructs the presenter. create is a static shorthand for the constructor.
 */
package com.lorvoto.txhui.mvp.presenter;

import android.app.Application;

import com.lorvoto.txhui.mvp.contract.PostDynamicContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PostDynamicPresenterFactory implements Factory<PostDynamicPresenter> {
  /**
   * Model and view are typed by PostDynamicContract, so any binding must supply those exact
   * interfaces.
   */
  private final Provider<PostDynamicContract.Model> modelProvider;
  private final Provider<PostDynamicContract.View> viewProvider;
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public PostDynamicPresenterFactory(
      Provider<PostDynamicContract.Model> modelProvider,
      Provider<PostDynamicContract.View> viewProvider,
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
   * No presenter is cached; every call constructs a fresh one.
   */
  @Override
  public PostDynamicPresenter get() {
    return createPresenter();
  }

  /**
   * Each provider's get runs once per presenter, in argument order: model, view, error handler,
   * application, image loader, app manager. That order must match the PostDynamicPresenter
   * constructor.
   */
  public PostDynamicPresenter createPresenter() {
    return new PostDynamicPresenter(modelProvider.get(), viewProvider.get(), rxErrorHandlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get());
  }

  public static PostDynamicPresenterFactory create(
      Provider<PostDynamicContract.Model> modelProvider,
      Provider<PostDynamicContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new PostDynamicPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
