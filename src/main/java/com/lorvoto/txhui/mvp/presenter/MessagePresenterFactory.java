/*
 * Builds MessagePresenter objects on demand from six injected providers. The constructor and
 * newInstance only store the providers, so nothing is resolved until get or create is called, and
 * get simply delegates to create. Each create call asks every provider for a value and constructs
 * a fresh presenter, so presenters are never reused here. Whether the model, view and helpers
 * behind them are shared depends on the providers passed in.
 */
package com.lorvoto.txhui.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.lorvoto.txhui.mvp.contract.MessageContract;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MessagePresenterFactory implements Factory<MessagePresenter> {
  private final Provider<MessageContract.MessageModel2> modelProvider;

  private final Provider<MessageContract.MessageView> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public MessagePresenterFactory(
      Provider<MessageContract.MessageModel2> modelProvider,
      Provider<MessageContract.MessageView> viewProvider,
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
  public MessagePresenter get() {
    // Delegating keeps a single construction path, so a change to the presenter's arguments only
    // needs updating in create.
    return create();
  }

  public MessagePresenter create() {
    // Arguments are fetched in the presenter constructor's order: model, view, error handler,
    // application, image loader, app manager. A null provider passed to the constructor only fails
    // here, with a NullPointerException, because it is stored unchecked.
    return new MessagePresenter(
        modelProvider.get(),
        viewProvider.get(),
        rxErrorHandlerProvider.get(),
        applicationProvider.get(),
        imageLoaderProvider.get(),
        appManagerProvider.get());
  }

  public static MessagePresenterFactory newInstance(
      Provider<MessageContract.MessageModel2> modelProvider,
      Provider<MessageContract.MessageView> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new MessagePresenterFactory(
        modelProvider,
        viewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
