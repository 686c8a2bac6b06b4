/*
 * Feeds a VIPCenterModel through VIPCenterModule.provideModel so that Dagger receives it as
 * VipAddress.Model. The result is checked for null before it is handed out.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.VipAddress;
import com.lorvoto.txhui.mvp.model.VIPCenterModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies VipAddress.Model by passing a VIPCenterModel through the module's provideModel, asking
 * modelProvider on every get().
 */
public final class VIPCenterModuleModelFactory implements Factory<VipAddress.Model> {
  private final VIPCenterModule module;

  private final Provider<VIPCenterModel> modelProvider;

  public VIPCenterModuleModelFactory(VIPCenterModule module, Provider<VIPCenterModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public VipAddress.Model get() {
    // The module returns its argument as is, so a null from modelProvider makes checkNotNull throw
    // a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; both arguments are kept for later get() calls.
   */
  public static VIPCenterModuleModelFactory create(VIPCenterModule module, Provider<VIPCenterModel> modelProvider) {
    return new VIPCenterModuleModelFactory(module, modelProvider);
  }
}
