/*
 * Wires a ClassifyPresenter to a ClassifyContract Model and View2 plus an RxErrorHandler, the
 * Application, an ImageLoader and the AppManager. The constructor only records the six providers.
 * Values are pulled from the providers inside get() and passed to the presenter's constructor in
 * field order. The factory holds no instances, so whether presenters share the model or the view
 * depends on how the providers scope their values.
 */
package com.lorvoto.txhui.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.lorvoto.txhui.mvp.contract.ClassifyContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger factory for ClassifyPresenter: a new presenter from the six providers on each get().
 */
public final class ClassifyPresenterFactory implements Factory<ClassifyPresenter> {
  private final Provider<ClassifyContract.Model> modelProvider;
  private final Provider<ClassifyContract.View2> viewProvider;
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  /**
   * None of the providers is asked for a value here, so they may supply objects that are built
   * later.
   */
  public ClassifyPresenterFactory(Provider<ClassifyContract.Model> modelProvider, Provider<ClassifyContract.View2> viewProvider,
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
  public ClassifyPresenter get() {
    // The arguments are evaluated left to right, so if one provider throws, the providers after it
    // never run and no presenter is built.
    return new ClassifyPresenter(modelProvider.get(), viewProvider.get(), rxErrorHandlerProvider.get(),
        applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get());
  }

  public static ClassifyPresenterFactory create(Provider<ClassifyContract.Model> modelProvider, Provider<ClassifyContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    // Behaves like the constructor, with nothing checked or cached.
    return new ClassifyPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider,
        imageLoaderProvider, appManagerProvider);
  }
}
