/*
 * Assembles a ChildrenInfoPresenter from a ChildrenInfoContract Model and View (the plain View
 * type, not a View2), an RxErrorHandler, the Application, an ImageLoader and the AppManager. Each
 * dependency comes from its own provider, which is stored at construction and read only inside
 * get(). The values reach the presenter's constructor in field order. Because this factory keeps
 * no instances, whether the model or view is reused between presenters depends on how those
 * providers scope their values.
 */
package com.lorvoto.txhui.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger factory for ChildrenInfoPresenter. Every get() returns a newly constructed presenter; DaggerChildrenInfoComponent uses it.
 */
public final class ChildrenInfoPresenter_Factory implements Factory<ChildrenInfoPresenter> {
  private final Provider<com.lorvoto.txhui.mvp.contract.ChildrenInfoContract.Model> modelProvider;
  private final Provider<com.lorvoto.txhui.mvp.contract.ChildrenInfoContract.View> viewProvider;
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  /**
   * No provider is called here, so a provider may be passed in before the object it supplies can
   * be made.
   */
  public ChildrenInfoPresenter_Factory(
      Provider<com.lorvoto.txhui.mvp.contract.ChildrenInfoContract.Model> modelProvider,
      Provider<com.lorvoto.txhui.mvp.contract.ChildrenInfoContract.View> viewProvider,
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
  public ChildrenInfoPresenter get() {
    // The six arguments are evaluated left to right, so an exception in one provider stops the
    // providers after it from running and no presenter is built.
    return new ChildrenInfoPresenter(modelProvider.get(), viewProvider.get(), rxErrorHandlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get());
  }

  public static ChildrenInfoPresenter_Factory create(
      Provider<com.lorvoto.txhui.mvp.contract.ChildrenInfoContract.Model> modelProvider,
      Provider<com.lorvoto.txhui.mvp.contract.ChildrenInfoContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // Identical in effect to the constructor, with no checks and no caching.
    return new ChildrenInfoPresenter_Factory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
