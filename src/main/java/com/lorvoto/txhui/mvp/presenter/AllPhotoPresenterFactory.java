/*
 * Builds an AllPhotoPresenter from six providers: the PhotoList Model and View2, the
 * RxErrorHandler, the Application, the ImageLoader and the AppManager. The constructor only stores
 * the providers. get() then reads one value from each provider and hands them to the presenter's
 * constructor in that same order. Whether two presenters share a model or a view depends on how
 * those providers scope their values, not on this class.
 */
package com.lorvoto.txhui.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger factory for AllPhotoPresenter. Every get() returns a newly constructed presenter; DaggerAllPhotoComponent uses it.
 */
public final class AllPhotoPresenterFactory implements Factory<AllPhotoPresenter> {
  private final Provider<com.lorvoto.txhui.mvp.contract.PhotoList.Model> modelProvider;
  private final Provider<com.lorvoto.txhui.mvp.contract.PhotoList.View2> viewProvider;
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  /**
   * No provider is asked for a value here, so providers can be passed in before their values can
   * be built.
   */
  public AllPhotoPresenterFactory(
      Provider<com.lorvoto.txhui.mvp.contract.PhotoList.Model> modelProvider,
      Provider<com.lorvoto.txhui.mvp.contract.PhotoList.View2> viewProvider,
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
  public AllPhotoPresenter get() {
    // Java evaluates these arguments left to right, so if one provider throws, the providers after
    // it are never asked and no presenter is made.
    return new AllPhotoPresenter(modelProvider.get(), viewProvider.get(), rxErrorHandlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get());
  }

  public static AllPhotoPresenterFactory create(
      Provider<com.lorvoto.txhui.mvp.contract.PhotoList.Model> modelProvider,
      Provider<com.lorvoto.txhui.mvp.contract.PhotoList.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // Same as calling the constructor; it adds no check and no caching.
    return new AllPhotoPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
