/*
 * Builds a VIPCenterPresenter by calling each of six providers, in the order the presenter's
 * constructor takes them: model, view, error handler, application, image loader and app manager.
 */
package com.lorvoto.txhui.mvp.presenter;

import android.app.Application;

import com.lorvoto.txhui.mvp.contract.VipAddress;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger factory for VIPCenterPresenter. Every get() builds a new presenter, so an instance
 * is shared only if a provider returns one.
 */
public final class VipCenterPresenterFactory implements Factory<VIPCenterPresenter> {
  /**
   * The providers are only stored here and are not called until a presenter is built, so building
   * this factory resolves no dependencies.
   */
  private final Provider<VipAddress.Model> modelProvider;
  private final Provider<VipAddress.View> viewProvider;
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public VipCenterPresenterFactory(
      Provider<VipAddress.Model> modelProvider,
      Provider<VipAddress.View> viewProvider,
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

  @Override
  public VIPCenterPresenter get() {
    // get() is the entry point that Dagger's Factory interface requires, and it hands the work to
    // createPresenter().
    return createPresenter();
  }

  public VIPCenterPresenter createPresenter() {
    // The providers are read on each call, so every presenter receives whatever each provider
    // returns at that moment.
    return new VIPCenterPresenter(modelProvider.get(), viewProvider.get(), rxErrorHandlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get());
  }

  /**
   * This static method does the same work as the constructor and likewise calls none of the
   * providers.
   */
  public static VipCenterPresenterFactory create(
      Provider<VipAddress.Model> modelProvider,
      Provider<VipAddress.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new VipCenterPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
