/*
 * Exposes the VipAddress.View stored in a VIPCenterModule as a Dagger Factory.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.VipAddress;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies VipAddress.View by calling module.getView() on every get(), with no caching.
 */
public final class VIPCenterViewFactory implements Factory<VipAddress.View> {
  private final VIPCenterModule module;

  public VIPCenterViewFactory(VIPCenterModule module) {
    this.module = module;
  }

  @Override
  public VipAddress.View get() {
    // The module returns the view it was built with, so a null view becomes a NullPointerException
    // here when it is injected.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VIPCenterViewFactory create(VIPCenterModule module) {
    return new VIPCenterViewFactory(module);
  }
}
