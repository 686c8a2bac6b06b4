/*
 * Produces MyReleasePresenter objects by resolving six providers at request time and handing their
 * values to the presenter constructor. The providers arrive through the constructor or the static
 * newInstance and stay fixed for the factory's lifetime, since the fields are final. get and
 * create behave the same; each call creates a separate presenter.
 */
package com.lorvoto.txhui.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.lorvoto.txhui.mvp.contract.MyReleaseContract;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MyReleasePresenterFactory implements Factory<MyReleasePresenter> {
  private final Provider<MyReleaseContract.MyReleaseModel2> modelProvider;

  private final Provider<MyReleaseContract.MyReleaseView> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * No argument is checked or resolved here; a null provider would surface only when create
   * dereferences it.
   */
  public MyReleasePresenterFactory(
      Provider<MyReleaseContract.MyReleaseModel2> modelProvider,
      Provider<MyReleaseContract.MyReleaseView> viewProvider,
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
  public MyReleasePresenter get() {
    return create();
  }

  public MyReleasePresenter create() {
    // Providers are read left to right: model, then MyReleaseView, then the four support objects.
    // A provider that throws therefore stops creation before later providers are consulted.
    return new MyReleasePresenter(
        modelProvider.get(),
        viewProvider.get(),
        rxErrorHandlerProvider.get(),
        applicationProvider.get(),
        imageLoaderProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Static alternative to the constructor with identical arguments; it adds no caching or
   * validation.
   */
  public static MyReleasePresenterFactory newInstance(
      Provider<MyReleaseContract.MyReleaseModel2> modelProvider,
      Provider<MyReleaseContract.MyReleaseView> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new MyReleasePresenterFactory(
        modelProvider,
        viewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
