package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ReservedO;

/**
 * Supplies ReservedO.View2 from the module's getView.
 */
@SuppressWarnings("all")
public final class DiscoveryContractViewFactory implements a.a.b<ReservedO.View2> {
  private final DiscoveryPresenter2 module;

  public DiscoveryContractViewFactory(DiscoveryPresenter2 module) {
    this.module = module;
  }

  @Override
  public ReservedO.View2 b() {
    return provideView();
  }

  /**
   * The module is read only here, so a null module fails on first use.
   */
  public ReservedO.View2 provideView() {
    return a.a.c.a(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DiscoveryContractViewFactory create(DiscoveryPresenter2 module) {
    return new DiscoveryContractViewFactory(module);
  }
}
