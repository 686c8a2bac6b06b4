/*
 * Yields a ChildrenStarPresenter built from a ChildrenStarContract Model and View (the plain View
 * type rather than a View2), an RxErrorHandler, the Application, an ImageLoader and the
 * AppManager. The constructor keeps the six providers without calling them. get() asks each
 * provider for a value and passes the values to the presenter's constructor in field order.
 * Whether presenters from separate calls share a model or a view is decided by the providers'
 * scoping, since this class holds no instances.
 */
package com.lorvoto.txhui.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger factory for ChildrenStarPresenter. Every get() returns a newly constructed presenter; DaggerChildrenStarComponent uses it.
 */
public final class ChildrenStarPresenter_Factory implements Factory<ChildrenStarPresenter> {
  private final Provider<com.lorvoto.txhui.mvp.contract.ChildrenStarContract.Model> modelProvider;
  private final Provider<com.lorvoto.txhui.mvp.contract.ChildrenStarContract.View> viewProvider;
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  /**
   * Nothing is resolved during construction, so the providers may depend on objects that are
   * created later.
   */
  public ChildrenStarPresenter_Factory(
      Provider<com.lorvoto.txhui.mvp.contract.ChildrenStarContract.Model> modelProvider,
      Provider<com.lorvoto.txhui.mvp.contract.ChildrenStarContract.View> viewProvider,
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
  public ChildrenStarPresenter get() {
    // The arguments are evaluated left to right, so a provider that throws means the later
    // providers are never asked and no presenter is returned.
    return new ChildrenStarPresenter(modelProvider.get(), viewProvider.get(), rxErrorHandlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get());
  }

  public static ChildrenStarPresenter_Factory create(
      Provider<com.lorvoto.txhui.mvp.contract.ChildrenStarContract.Model> modelProvider,
      Provider<com.lorvoto.txhui.mvp.contract.ChildrenStarContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // Just forwards to the constructor; it adds no check and no cache.
    return new ChildrenStarPresenter_Factory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
