/*
 * Builds SettingPresenter instances for dependency injection from six javax.inject Providers. get
 * delegates to createPresenter, which resolves each provider once and passes the values to the
 * presenter constructor.
 */
package com.lorvoto.txhui.mvp.presenter;

import android.app.Application;

import com.lorvoto.txhui.mvp.contract.SettingContract;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SettingPresenterFactory implements Factory<SettingPresenter> {
  private final Provider<SettingContract.Model> modelProvider;
  /**
   * The view provider is typed SettingContract.View2 rather than a View, so the binding that feeds
   * this factory must supply a View2.
   */
  private final Provider<SettingContract.View2> viewProvider;
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;
  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public SettingPresenterFactory(
      Provider<SettingContract.Model> modelProvider,
      Provider<SettingContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * A fresh presenter comes back on every call, since none is stored.
   */
  @Override
  public SettingPresenter get() {
    return createPresenter();
  }

  /**
   * The arguments go model, view, error handler, application, image loader, app manager, matching
   * the SettingPresenter constructor.
   */
  public SettingPresenter createPresenter() {
    return new SettingPresenter(modelProvider.get(), viewProvider.get(), rxErrorHandlerProvider.get(), applicationProvider.get(), imageLoaderProvider.get(), appManagerProvider.get());
  }

  /**
   * Static shorthand for the constructor; the View2-typed provider is required here as well.
   */
  public static SettingPresenterFactory create(
      Provider<SettingContract.Model> modelProvider,
      Provider<SettingContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new SettingPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
