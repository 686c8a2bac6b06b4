/*
 * Exposes the module's MessageListView to Dagger; get() forwards to provideView, which returns
 * getView's result after a null check.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.MessageListContract;

@SuppressWarnings("all")
public final class MessageListContractViewFactory
    implements dagger.internal.Factory<MessageListContract.MessageListView> {
  /**
   * Only state kept; getView runs on it for every request.
   */
  private final MessageListPresenter2 module;

  public MessageListContractViewFactory(MessageListPresenter2 module) {
    this.module = module;
  }

  @Override
  public MessageListContract.MessageListView get() {
    return provideView();
  }

  public MessageListContract.MessageListView provideView() {
    // A null view triggers NullPointerException with this message rather than being injected.
    return dagger.internal.Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MessageListContractViewFactory create(MessageListPresenter2 module) {
    return new MessageListContractViewFactory(module);
  }
}
