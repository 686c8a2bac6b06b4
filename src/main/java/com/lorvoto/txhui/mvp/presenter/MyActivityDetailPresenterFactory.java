/*
 * Supplies MyActivityDetailPresenter instances for injection by holding one provider per
 * constructor argument and resolving them lazily. Callers may use get, which forwards to create,
 * or build the factory through newInstance, which is equivalent to the public constructor. Every
 * create call produces a new presenter. It pulls the MyActivityDetailModel2 model, the View, the
 * RxErrorHandler, the Application, the ImageLoader and the AppManager from their providers at that
 * moment.
 */
package com.lorvoto.txhui.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.lorvoto.txhui.mvp.contract.MyActivityDetailContract;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MyActivityDetailPresenterFactory implements Factory<MyActivityDetailPresenter> {
  private final Provider<MyActivityDetailContract.MyActivityDetailModel2> modelProvider;

  private final Provider<MyActivityDetailContract.View> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Stores providers without calling them, so construction cannot fail on an unavailable
   * dependency; such problems surface on the first create.
   */
  public MyActivityDetailPresenterFactory(
      Provider<MyActivityDetailContract.MyActivityDetailModel2> modelProvider,
      Provider<MyActivityDetailContract.View> viewProvider,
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
  public MyActivityDetailPresenter get() {
    return create();
  }

  public MyActivityDetailPresenter create() {
    // Each provider is queried once per call, in the listed order, so a provider that itself
    // builds a new object yields a distinct one for each presenter.
    return new MyActivityDetailPresenter(
        modelProvider.get(),
        viewProvider.get(),
        rxErrorHandlerProvider.get(),
        applicationProvider.get(),
        imageLoaderProvider.get(),
        appManagerProvider.get());
  }

  public static MyActivityDetailPresenterFactory newInstance(
      Provider<MyActivityDetailContract.MyActivityDetailModel2> modelProvider,
      Provider<MyActivityDetailContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new MyActivityDetailPresenterFactory(
        modelProvider,
        viewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
