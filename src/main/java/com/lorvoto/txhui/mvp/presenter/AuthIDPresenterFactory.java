/*
 * Supplies AuthIDPresenter instances built from a CircularAuth Model and View2 plus the
 * RxErrorHandler, Application, ImageLoader and AppManager. The six providers are kept as given,
 * and each value is read from them only when get() runs. The presenter's constructor receives the
 * values in the same order as the fields. Any sharing of the model or view between presenters
 * comes from how the providers scope their values.
 */
package com.lorvoto.txhui.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.lorvoto.txhui.mvp.contract.CircularAuth;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger factory for AuthIDPresenter. Every get() returns a newly constructed presenter;
 * DaggerAuthIDComponent caches it once per component.
 */
public final class AuthIDPresenterFactory implements Factory<AuthIDPresenter> {
  private final Provider<CircularAuth.Model> modelProvider;
  private final Provider<CircularAuth.View2> viewProvider;
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  /**
   * Storing the providers resolves nothing, so a provider that is not yet ready may be passed in.
   */
  public AuthIDPresenterFactory(
      Provider<CircularAuth.Model> modelProvider,
      Provider<CircularAuth.View2> viewProvider,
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
  public AuthIDPresenter get() {
    // The arguments are evaluated left to right, so a provider that throws stops the call before
    // the later providers are asked.
    return new AuthIDPresenter(modelProvider.get(), viewProvider.get(), rxErrorHandlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get());
  }

  public static AuthIDPresenterFactory create(
      Provider<CircularAuth.Model> modelProvider,
      Provider<CircularAuth.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // A static shortcut to the constructor with no extra checks or caching.
    return new AuthIDPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
