package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.Dynamic2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies Dynamic2.View2 from module.getView(), which is called afresh on each get().
 */
public final class AddExperienceViewFactory implements Factory<Dynamic2.View2> {
  private final AddExperienceModule module;

  public AddExperienceViewFactory(AddExperienceModule module) {
    this.module = module;
  }

  @Override
  public Dynamic2.View2 get() {
    return provideView();
  }

  public Dynamic2.View2 provideView() {
    // A null view throws NullPointerException here instead of being handed on.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AddExperienceViewFactory create(AddExperienceModule module) {
    return new AddExperienceViewFactory(module);
  }
}
