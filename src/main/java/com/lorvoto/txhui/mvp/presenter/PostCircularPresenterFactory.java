/*
 * Builds PostCircularPresenter instances for dependency injection from seven javax.inject
 * Providers, one more than the sibling factories because this presenter also takes a Gson. The
 * constructor or static create stores the providers. get delegates to createPresenter, which
 * resolves each provider once per call and passes the values on.
 */
package com.lorvoto.txhui.mvp.presenter;

import android.app.Application;

import com.lorvoto.txhui.mvp.contract.CircularPostContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PostCircularPresenterFactory implements Factory<PostCircularPresenter> {
  private final Provider<CircularPostContract.Model> modelProvider;
  private final Provider<CircularPostContract.View> viewProvider;
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
  /**
   * The Gson provider sits between the image loader and the app manager, and that position must
   * line up with the presenter constructor.
   */
  private final Provider<com.google.gson.Gson> gsonProvider;
  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public PostCircularPresenterFactory(
      Provider<CircularPostContract.Model> modelProvider,
      Provider<CircularPostContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.google.gson.Gson> gsonProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.gsonProvider = gsonProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Each call yields a new presenter, since no instance is kept.
   */
  @Override
  public PostCircularPresenter get() {
    return createPresenter();
  }

  /**
   * The arguments follow CircularPostContract's model and view, then error handler, application,
   * image loader, Gson and app manager. Reordering any of them breaks the match with the presenter
   * constructor.
   */
  public PostCircularPresenter createPresenter() {
    return new PostCircularPresenter(modelProvider.get(), viewProvider.get(), rxErrorHandlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), gsonProvider.get(), appManagerProvider.get());
  }

  public static PostCircularPresenterFactory create(
      Provider<CircularPostContract.Model> modelProvider,
      Provider<CircularPostContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.google.gson.Gson> gsonProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new PostCircularPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, gsonProvider, appManagerProvider);
  }
}
