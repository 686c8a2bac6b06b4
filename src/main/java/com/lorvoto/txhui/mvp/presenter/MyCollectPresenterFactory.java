/*
 * Creates MyCollectPresenter instances for dependency injection. It keeps six providers, one for
 * each presenter constructor argument, and consults them only when a presenter is asked for. get
 * forwards to create, and newInstance is a static wrapper around the constructor, so all three
 * paths share the same wiring. No presenter is cached, so repeated requests each build a new one.
 */
package com.lorvoto.txhui.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.lorvoto.txhui.mvp.contract.MyCollectContract;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MyCollectPresenterFactory implements Factory<MyCollectPresenter> {
  private final Provider<MyCollectContract.MyCollectModel2> modelProvider;

  private final Provider<MyCollectContract.View> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public MyCollectPresenterFactory(
      Provider<MyCollectContract.MyCollectModel2> modelProvider,
      Provider<MyCollectContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public MyCollectPresenter get() {
    return create();
  }

  public MyCollectPresenter create() {
    // The model comes from the MyCollectModel2 provider and the view from the View provider. The
    // remaining four are the error handler, application, image loader and app manager, in the
    // positions the presenter constructor declares.
    return new MyCollectPresenter(
        modelProvider.get(),
        viewProvider.get(),
        rxErrorHandlerProvider.get(),
        applicationProvider.get(),
        imageLoaderProvider.get(),
        appManagerProvider.get());
  }

  public static MyCollectPresenterFactory newInstance(
      Provider<MyCollectContract.MyCollectModel2> modelProvider,
      Provider<MyCollectContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new MyCollectPresenterFactory(
        modelProvider,
        viewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
