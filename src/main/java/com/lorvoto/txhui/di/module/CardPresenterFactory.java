/*
 * Supplies ChildCard.Model to Dagger. get() forwards to providePresenter(), which pulls a
 * CardModel from modelProvider and hands it to CardModule.provideModel, and no instance is kept
 * across calls.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ChildCard;
import com.lorvoto.txhui.mvp.model.CardModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CardPresenterFactory implements Factory<ChildCard.Model> {
  private final CardModule module;
  private final Provider<CardModel> modelProvider;

  public CardPresenterFactory(CardModule module, Provider<CardModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ChildCard.Model get() {
    return providePresenter();
  }

  public ChildCard.Model providePresenter() {
    // A null return from provideModel is rejected here with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CardPresenterFactory create(
      CardModule module, Provider<CardModel> modelProvider) {
    return new CardPresenterFactory(module, modelProvider);
  }
}
