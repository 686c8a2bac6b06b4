package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ActivityIndex2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ActivityIndex2.View2 by calling module.getView() on every get(), with no caching.
 */
public final class ActivityIndexViewFactory implements Factory<ActivityIndex2.View2> {
  private final ActivityIndexPresenter2 module;

  public ActivityIndexViewFactory(ActivityIndexPresenter2 module) {
    this.module = module;
  }

  @Override
  public ActivityIndex2.View2 get() {
    return provideView();
  }

  public ActivityIndex2.View2 provideView() {
    // A null view throws NullPointerException instead of reaching whatever requested it.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActivityIndexViewFactory create(ActivityIndexPresenter2 module) {
    return new ActivityIndexViewFactory(module);
  }
}
