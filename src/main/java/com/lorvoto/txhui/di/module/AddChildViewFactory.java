package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ChildStar2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ChildStar2.View2 by asking module.getView() on every get().
 */
public final class AddChildViewFactory implements Factory<ChildStar2.View2> {
  private final AddChildPresenter2 module;

  public AddChildViewFactory(AddChildPresenter2 module) {
    this.module = module;
  }

  @Override
  public ChildStar2.View2 get() {
    return provideView();
  }

  public ChildStar2.View2 provideView() {
    // A null view fails here with NullPointerException rather than being injected.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AddChildViewFactory create(AddChildPresenter2 module) {
    return new AddChildViewFactory(module);
  }
}
