/*
 * Produces a CardPresenter by asking six providers for the ChildCard Model and View2, the
 * RxErrorHandler, the Application, the ImageLoader and the AppManager. The constructor only
 * records the providers. get() reads one value from each provider and passes them on in field
 * order. Whether separate presenters receive the same model or view instance is decided by the
 * providers' scoping, not by this factory.
 */
package com.lorvoto.txhui.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger factory for CardPresenter. Every get() returns a newly constructed presenter; DaggerCardComponent uses it.
 */
public final class CardPresenterFactory implements Factory<CardPresenter> {
  private final Provider<com.lorvoto.txhui.mvp.contract.ChildCard.Model> modelProvider;
  private final Provider<com.lorvoto.txhui.mvp.contract.ChildCard.View2> viewProvider;
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  /**
   * No value is built at this point, so the providers are free to depend on objects created later.
   */
  public CardPresenterFactory(
      Provider<com.lorvoto.txhui.mvp.contract.ChildCard.Model> modelProvider,
      Provider<com.lorvoto.txhui.mvp.contract.ChildCard.View2> viewProvider,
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
  public CardPresenter get() {
    // Argument evaluation runs left to right, so an exception from one provider means the ones
    // after it are never called and no presenter is returned.
    return new CardPresenter(modelProvider.get(), viewProvider.get(), rxErrorHandlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get());
  }

  public static CardPresenterFactory create(
      Provider<com.lorvoto.txhui.mvp.contract.ChildCard.Model> modelProvider,
      Provider<com.lorvoto.txhui.mvp.contract.ChildCard.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // Equivalent to the constructor; nothing is validated or cached.
    return new CardPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
