/*
 * Wraps the module's getView as a Dagger factory so the ChildrenStarContract view can be injected;
 * get() simply delegates to provideView.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ChildrenStarContract;

/**
 * Supplies ChildrenStarContract.View from the module's getView.
 */
@SuppressWarnings("all")
public final class ChildrenStarContractViewFactory implements dagger.internal.Factory<ChildrenStarContract.View> {
  /**
   * Held for the factory's lifetime; getView is called anew on every request.
   */
  private final ChildrenStarPresenter2 module;

  public ChildrenStarContractViewFactory(ChildrenStarPresenter2 module) {
    this.module = module;
  }

  @Override
  public ChildrenStarContract.View get() {
    return provideView();
  }

  public ChildrenStarContract.View provideView() {
    // A null view fails here with NullPointerException instead of reaching a consumer.
    return dagger.internal.Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChildrenStarContractViewFactory create(ChildrenStarPresenter2 module) {
    return new ChildrenStarContractViewFactory(module);
  }
}
