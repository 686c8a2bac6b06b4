/*
 * Builds ValidatePresenter instances for Dagger from six stored providers. The constructor and the
 * static create method only keep the providers, and nothing is resolved until get(). get() asks
 * each provider once, in the presenter constructor's parameter order, and passes the results
 * straight through. Every call builds a new presenter, so two calls share an instance only when a
 * provider itself hands back the same object.
 */
package com.lorvoto.txhui.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.lorvoto.txhui.mvp.contract.Registration;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger factory for ValidatePresenter: a new presenter from the six providers on each get().
 */
public final class ValidatePresenterFactory implements Factory<ValidatePresenter> {
  /**
   * One provider per presenter constructor argument; the fields are final, so a factory always
   * builds from the same six sources.
   */
  private final Provider<Registration.Model> modelProvider;
  private final Provider<Registration.View> viewProvider;
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  public ValidatePresenterFactory(Provider<Registration.Model> modelProvider, Provider<Registration.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public ValidatePresenter get() {
    return new ValidatePresenter(modelProvider.get(), viewProvider.get(), rxErrorHandlerProvider.get(),
        applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get());
  }

  /**
   * Static entry point equal to the constructor; it adds no checks and caches nothing.
   */
  public static ValidatePresenterFactory create(Provider<Registration.Model> modelProvider, Provider<Registration.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    return new ValidatePresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider,
        imageLoaderProvider, appManagerProvider);
  }
}
