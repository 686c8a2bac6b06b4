/*
 * Exposes the module's view as a Dagger factory: get() and provideView both return whatever
 * getView gives, after a null check.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ChildrenInfoContract;

/**
 * Supplies ChildrenInfoContract.View from the module's getView.
 */
@SuppressWarnings("all")
public final class ChildrenInfoContractViewFactory implements dagger.internal.Factory<ChildrenInfoContract.View> {
  /**
   * The only state; every call asks this module again, so the factory itself holds no view.
   */
  private final ChildrenInfoPresenter2 module;

  public ChildrenInfoContractViewFactory(ChildrenInfoPresenter2 module) {
    this.module = module;
  }

  @Override
  public ChildrenInfoContract.View get() {
    return provideView();
  }

  public ChildrenInfoContract.View provideView() {
    // A null view throws NullPointerException with this message rather than being injected.
    return dagger.internal.Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChildrenInfoContractViewFactory create(ChildrenInfoPresenter2 module) {
    return new ChildrenInfoContractViewFactory(module);
  }
}
