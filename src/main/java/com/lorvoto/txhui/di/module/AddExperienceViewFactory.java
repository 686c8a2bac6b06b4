/*
 * Adapts AddExperienceModule.getView() to Dagger's Factory contract, so a component can request
 * AddExperienceContract.View through get() or provideView().
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.AddExperienceContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies AddExperienceContract.View from module.getView(), which is called afresh on each get().
 */
public final class AddExperienceViewFactory implements Factory<AddExperienceContract.View> {
  private final AddExperienceModule module;

  public AddExperienceViewFactory(AddExperienceModule module) {
    this.module = module;
  }

  @Override
  public AddExperienceContract.View get() {
    return provideView();
  }

  public AddExperienceContract.View provideView() {
    // checkNotNull passes the view through unchanged when it is non-null and otherwise throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static AddExperienceViewFactory create(AddExperienceModule module) {
    return new AddExperienceViewFactory(module);
  }
}
