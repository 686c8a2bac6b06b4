/*
 * Supplies MessageListContract.MessageListModel2 by taking a MessageListModel from modelProvider
 * and passing it through the module's castModel. get() simply delegates to provideModel.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.MessageListContract;
import com.lorvoto.txhui.mvp.model.MessageListModel;

@SuppressWarnings("all")
public final class MessageListContractModelFactory
    implements dagger.internal.Factory<MessageListContract.MessageListModel2> {
  private final MessageListPresenter2 module;

  /**
   * Called on every get(); this factory does not memoize, so sharing comes only from a memoizing
   * provider.
   */
  private final javax.inject.Provider<MessageListModel> modelProvider;

  public MessageListContractModelFactory(
      MessageListPresenter2 module, javax.inject.Provider<MessageListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MessageListContract.MessageListModel2 get() {
    return provideModel();
  }

  public MessageListContract.MessageListModel2 provideModel() {
    // If castModel returns null, checkNotNull throws NullPointerException with the message below.
    return dagger.internal.Preconditions.checkNotNull(module.castModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor; the module and provider are stored unchecked.
   */
  public static MessageListContractModelFactory create(
      MessageListPresenter2 module, javax.inject.Provider<MessageListModel> modelProvider) {
    return new MessageListContractModelFactory(module, modelProvider);
  }
}
