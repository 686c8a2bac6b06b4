/*
 * Constructs a CircularDetailPresenter from a CircularDetailContract Model and View, an
 * RxErrorHandler, the Application, an ImageLoader and the AppManager. Each of these comes from its
 * own provider, held from construction. get() reads one value from each provider in field order
 * and passes them straight to the presenter's constructor. This class stores no instances itself,
 * so any sharing of the model or view comes from how the providers scope their values.
 */
package com.lorvoto.txhui.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.lorvoto.txhui.mvp.contract.CircularDetailContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger factory for CircularDetailPresenter. Every get() returns a newly constructed presenter;
 * CircularDetailComponent caches it once per component.
 */
public final class CircularDetailPresenter_Factory implements Factory<CircularDetailPresenter> {
  private final Provider<CircularDetailContract.Model> modelProvider;
  private final Provider<CircularDetailContract.View> viewProvider;
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  /**
   * Only keeps references to the providers; none of them is called here.
   */
  public CircularDetailPresenter_Factory(
      Provider<CircularDetailContract.Model> modelProvider,
      Provider<CircularDetailContract.View> viewProvider,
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
  public CircularDetailPresenter get() {
    // Left-to-right argument evaluation means a provider that throws stops the call before the
    // providers after it are asked, and no presenter is made.
    return new CircularDetailPresenter(modelProvider.get(), viewProvider.get(), rxErrorHandlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get());
  }

  public static CircularDetailPresenter_Factory create(
      Provider<CircularDetailContract.Model> modelProvider,
      Provider<CircularDetailContract.View> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // A static counterpart of the constructor with no validation or caching.
    return new CircularDetailPresenter_Factory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
