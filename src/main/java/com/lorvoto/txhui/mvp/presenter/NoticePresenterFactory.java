/*
 * Builds NoticePresenter instances from a NoticeContract.Model provider, a NoticeContract.View2
 * provider and four support providers. Values are resolved lazily: storing the providers in the
 * constructor or newInstance calls none of them. Each get, which forwards to create, asks every
 * provider again and returns a fresh presenter. Any sharing of the model, view or services between
 * presenters therefore depends entirely on the providers supplied.
 */
package com.lorvoto.txhui.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.lorvoto.txhui.mvp.contract.NoticeContract;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NoticePresenterFactory implements Factory<NoticePresenter> {
  private final Provider<NoticeContract.Model> modelProvider;

  private final Provider<NoticeContract.View2> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public NoticePresenterFactory(
      Provider<NoticeContract.Model> modelProvider,
      Provider<NoticeContract.View2> viewProvider,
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
  public NoticePresenter get() {
    return create();
  }

  public NoticePresenter create() {
    // The call order mirrors the presenter constructor: model, View2, RxErrorHandler, Application,
    // ImageLoader, AppManager. An exception from any provider propagates out of create and get
    // unchanged.
    return new NoticePresenter(
        modelProvider.get(),
        viewProvider.get(),
        rxErrorHandlerProvider.get(),
        applicationProvider.get(),
        imageLoaderProvider.get(),
        appManagerProvider.get());
  }

  /**
   * Equivalent to calling the public constructor and returns a new factory each time; nothing is
   * shared between factories.
   */
  public static NoticePresenterFactory newInstance(
      Provider<NoticeContract.Model> modelProvider,
      Provider<NoticeContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new NoticePresenterFactory(
        modelProvider,
        viewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
