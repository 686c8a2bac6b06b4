package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ReservedK;

/**
 * Supplies ReservedK.View2 from the module's getView.
 */
@SuppressWarnings("all")
public final class ChildrenStarContractViewFactory implements a.a.b<ReservedK.View2> {
  private final ChildrenStarPresenter2 module;

  public ChildrenStarContractViewFactory(ChildrenStarPresenter2 module) {
    this.module = module;
  }

  @Override
  public ReservedK.View2 b() {
    return provideView();
  }

  /**
   * The module is read only here, so a null module passed to the constructor fails on first use.
   */
  public ReservedK.View2 provideView() {
    return a.a.c.a(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChildrenStarContractViewFactory create(ChildrenStarPresenter2 module) {
    return new ChildrenStarContractViewFactory(module);
  }
}
