/*
 * Supplies DiscoveryContract.Model by drawing a DiscoveryModel from modelProvider and converting
 * it through the module's castModel; get() forwards to provideModel.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.DiscoveryContract;
import com.lorvoto.txhui.mvp.model.DiscoveryModel;

/**
 * Supplies DiscoveryContract.Model by passing a DiscoveryModel through the module's castModel.
 */
@SuppressWarnings("all")
public final class DiscoveryContractModelFactory implements dagger.internal.Factory<DiscoveryContract.Model> {
  private final DiscoveryPresenter2 module;

  /**
   * Read on each get() with no caching here, so instance sharing rests on the provider passed in.
   */
  private final javax.inject.Provider<DiscoveryModel> modelProvider;

  public DiscoveryContractModelFactory(
      DiscoveryPresenter2 module, javax.inject.Provider<DiscoveryModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DiscoveryContract.Model get() {
    return provideModel();
  }

  public DiscoveryContract.Model provideModel() {
    // Throws NullPointerException with the message below when castModel returns null.
    return dagger.internal.Preconditions.checkNotNull(module.castModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; nothing is validated.
   */
  public static DiscoveryContractModelFactory create(
      DiscoveryPresenter2 module, javax.inject.Provider<DiscoveryModel> modelProvider) {
    return new DiscoveryContractModelFactory(module, modelProvider);
  }
}
