/*
 * Makes a ChildMainPagePresenter from six providers: the ChildMainPageContract Model and View2,
 * the RxErrorHandler, the Application, the ImageLoader and the AppManager. The constructor stores
 * the providers and does nothing else. get() reads one value from each provider at the moment of
 * the call and passes them to the presenter's constructor in the order the fields are declared.
 * This class keeps no presenter, model or view itself, so any reuse between calls depends on how
 * the providers scope their values.
 */
package com.lorvoto.txhui.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger factory for ChildMainPagePresenter. Every get() returns a newly constructed presenter; ChildMainPageComponent uses it.
 */
public final class ChildMainPagePresenter_Factory implements Factory<ChildMainPagePresenter> {
  private final Provider<com.lorvoto.txhui.mvp.contract.ChildMainPageContract.Model> modelProvider;
  private final Provider<com.lorvoto.txhui.mvp.contract.ChildMainPageContract.View2> viewProvider;
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  /**
   * Storing the providers asks none of them for a value, so their targets need not exist yet.
   */
  public ChildMainPagePresenter_Factory(
      Provider<com.lorvoto.txhui.mvp.contract.ChildMainPageContract.Model> modelProvider,
      Provider<com.lorvoto.txhui.mvp.contract.ChildMainPageContract.View2> viewProvider,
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
  public ChildMainPagePresenter get() {
    // The arguments are evaluated left to right, so a provider that throws prevents the later
    // providers from being asked and no presenter results.
    return new ChildMainPagePresenter(modelProvider.get(), viewProvider.get(), rxErrorHandlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get());
  }

  public static ChildMainPagePresenter_Factory create(
      Provider<com.lorvoto.txhui.mvp.contract.ChildMainPageContract.Model> modelProvider,
      Provider<com.lorvoto.txhui.mvp.contract.ChildMainPageContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // A static path to the constructor; it adds no validation and no caching.
    return new ChildMainPagePresenter_Factory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
