/*
 * Adapts the module's getView() to Dagger's Factory contract so a component can obtain
 * ActivityIndexContract.View through get(). The module reference set in the constructor is the
 * only state.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ActivityIndexContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ActivityIndexContract.View by calling module.getView() on every get(), with no caching.
 */
public final class ActivityIndexViewFactory implements Factory<ActivityIndexContract.View> {
  private final ActivityIndexPresenter2 module;

  public ActivityIndexViewFactory(ActivityIndexPresenter2 module) {
    this.module = module;
  }

  @Override
  public ActivityIndexContract.View get() {
    return provideView();
  }

  public ActivityIndexContract.View provideView() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if getView()
    // yields null, so a null view is never handed out.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActivityIndexViewFactory create(ActivityIndexPresenter2 module) {
    return new ActivityIndexViewFactory(module);
  }
}
