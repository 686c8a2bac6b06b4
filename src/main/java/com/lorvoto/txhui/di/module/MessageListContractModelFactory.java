package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.MessageListContract;
import com.lorvoto.txhui.mvp.model.MessageListModel;

/**
 * Supplies MessageListContract.MessageListModel2 by passing a MessageListModel through the
 * module's castModel.
 */
@SuppressWarnings("all")
public final class MessageListContractModelFactory
    implements a.a.b<MessageListContract.MessageListModel2> {
  private final MessageListPresenter2 module;

  private final javax.a.a_2<MessageListModel> modelProvider;

  public MessageListContractModelFactory(
      MessageListPresenter2 module, javax.a.a_2<MessageListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MessageListContract.MessageListModel2 b() {
    return provideModel();
  }

  /**
   * Asks modelProvider for a model on every call; a null module or provider fails here, not when
   * stored.
   */
  public MessageListContract.MessageListModel2 provideModel() {
    return a.a.c.a(module.castModel(modelProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MessageListContractModelFactory create(
      MessageListPresenter2 module, javax.a.a_2<MessageListModel> modelProvider) {
    return new MessageListContractModelFactory(module, modelProvider);
  }
}
