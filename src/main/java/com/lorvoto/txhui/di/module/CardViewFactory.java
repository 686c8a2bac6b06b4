/*
 * Supplies ChildCard.View2 to Dagger by calling CardModule.getView() on each get(), holding only
 * the module.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ChildCard;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardViewFactory implements Factory<ChildCard.View2> {
  private final CardModule module;

  public CardViewFactory(CardModule module) {
    this.module = module;
  }

  @Override
  public ChildCard.View2 get() {
    return provideView();
  }

  public ChildCard.View2 provideView() {
    // checkNotNull throws a NullPointerException with this message if the module returns a null
    // view.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CardViewFactory create(CardModule module) {
    return new CardViewFactory(module);
  }
}
