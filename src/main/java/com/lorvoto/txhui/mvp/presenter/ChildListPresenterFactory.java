/*
 * Creates a ChildListPresenter wired to a ChildListContract Model and View2, an RxErrorHandler,
 * the Application, an ImageLoader and the AppManager. The six providers are held unchanged from
 * construction. They are read only inside get(), where each value goes to the presenter's
 * constructor in field order. Whether the model or view is shared between presenters follows from
 * how each provider scopes its value, since this class keeps no instances of its own.
 */
package com.lorvoto.txhui.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger factory for ChildListPresenter. Every get() returns a newly constructed presenter; DaggerChildListComponent uses it.
 */
public final class ChildListPresenterFactory implements Factory<ChildListPresenter> {
  private final Provider<com.lorvoto.txhui.mvp.contract.ChildListContract.Model> modelProvider;
  private final Provider<com.lorvoto.txhui.mvp.contract.ChildListContract.View2> viewProvider;
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  /**
   * Only assigns the providers; none is asked for a value, so they may refer to objects that are
   * built later.
   */
  public ChildListPresenterFactory(
      Provider<com.lorvoto.txhui.mvp.contract.ChildListContract.Model> modelProvider,
      Provider<com.lorvoto.txhui.mvp.contract.ChildListContract.View2> viewProvider,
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
  public ChildListPresenter get() {
    // Java evaluates the arguments left to right, so if a provider throws, the providers after it
    // are skipped and the presenter is never constructed.
    return new ChildListPresenter(modelProvider.get(), viewProvider.get(), rxErrorHandlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get());
  }

  public static ChildListPresenterFactory create(
      Provider<com.lorvoto.txhui.mvp.contract.ChildListContract.Model> modelProvider,
      Provider<com.lorvoto.txhui.mvp.contract.ChildListContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // Forwards to the constructor without any check or cache.
    return new ChildListPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
