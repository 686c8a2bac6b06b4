/*
 * Lets Dagger inject ChildMainPageContract.View2 by asking ChildMainPageModule for its view on
 * each request; get() and provideView return the same thing.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ChildMainPageContract;

/**
 * Supplies ChildMainPageContract.View2 from ChildMainPageModule.getView.
 */
@SuppressWarnings("all")
public final class IContractViewFactory implements dagger.internal.Factory<ChildMainPageContract.View2> {
  /**
   * The factory holds no view, only this module; getView runs on every call.
   */
  private final ChildMainPageModule module;

  public IContractViewFactory(ChildMainPageModule module) {
    this.module = module;
  }

  @Override
  public ChildMainPageContract.View2 get() {
    return provideView();
  }

  public ChildMainPageContract.View2 provideView() {
    // A null view throws NullPointerException carrying this message.
    return dagger.internal.Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static IContractViewFactory create(ChildMainPageModule module) {
    return new IContractViewFactory(module);
  }
}
