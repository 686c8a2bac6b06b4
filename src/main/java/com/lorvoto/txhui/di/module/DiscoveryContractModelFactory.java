package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.DiscoveryContract;
import com.lorvoto.txhui.mvp.model.DiscoveryModel;

/**
 * Supplies DiscoveryContract.Model by passing a DiscoveryModel through the module's castModel.
 */
@SuppressWarnings("all")
public final class DiscoveryContractModelFactory implements a.a.b<DiscoveryContract.Model> {
  private final DiscoveryPresenter2 module;

  private final javax.a.a_2<DiscoveryModel> modelProvider;

  public DiscoveryContractModelFactory(
      DiscoveryPresenter2 module, javax.a.a_2<DiscoveryModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DiscoveryContract.Model b() {
    return provideModel();
  }

  /**
   * Asks modelProvider for a model on every call; a null module or provider fails here, not when
   * stored.
   */
  public DiscoveryContract.Model provideModel() {
    return a.a.c.a(module.castModel(modelProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DiscoveryContractModelFactory create(
      DiscoveryPresenter2 module, javax.a.a_2<DiscoveryModel> modelProvider) {
    return new DiscoveryContractModelFactory(module, modelProvider);
  }
}
