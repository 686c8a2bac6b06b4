/*
 * Publishes the module's getView result as an injectable DiscoveryContract.View; get() forwards to
 * provideView.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.DiscoveryContract;

/**
 * Supplies DiscoveryContract.View from the module's getView.
 */
@SuppressWarnings("all")
public final class DiscoveryContractViewFactory implements dagger.internal.Factory<DiscoveryContract.View> {
  /**
   * Kept so each request can ask the module for the view again.
   */
  private final DiscoveryPresenter2 module;

  public DiscoveryContractViewFactory(DiscoveryPresenter2 module) {
    this.module = module;
  }

  @Override
  public DiscoveryContract.View get() {
    return provideView();
  }

  public DiscoveryContract.View provideView() {
    // A null view fails with NullPointerException and this message.
    return dagger.internal.Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DiscoveryContractViewFactory create(DiscoveryPresenter2 module) {
    return new DiscoveryContractViewFactory(module);
  }
}
