/*
 * Connects ChildListModule.getView() to Dagger's Factory interface, with get() and provideView()
 * both returning the result of the same module call.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ChildListContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ChildListContract.View2 by calling module.getView() on every get().
 */
public final class ChildListViewFactory implements Factory<ChildListContract.View2> {
  private final ChildListModule module;

  public ChildListViewFactory(ChildListModule module) {
    this.module = module;
  }

  @Override
  public ChildListContract.View2 get() {
    return provideView();
  }

  public ChildListContract.View2 provideView() {
    // A null view makes checkNotNull throw a NullPointerException with this message, and a
    // non-null view is returned unchanged.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChildListViewFactory create(ChildListModule module) {
    return new ChildListViewFactory(module);
  }
}
