/*
 * Exposes the ActivityOrderContract.View stored in a SureActivityOrderModule as a Dagger Factory.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ActivityOrderContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ActivityOrderContract.View by calling module.getView() on every get(), with no caching.
 */
public final class SureActivityOrderViewFactory implements Factory<ActivityOrderContract.View> {
  private final SureActivityOrderModule module;

  public SureActivityOrderViewFactory(SureActivityOrderModule module) {
    this.module = module;
  }

  @Override
  public ActivityOrderContract.View get() {
    // The view comes from the module's constructor argument; if that was null, this throws a
    // NullPointerException carrying the message below instead of returning null.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, keeping the given module for get().
   */
  public static SureActivityOrderViewFactory create(SureActivityOrderModule module) {
    return new SureActivityOrderViewFactory(module);
  }
}
