/*
 * Bridges SureActivityOrderModule's provideModel to Dagger. A SureActivityOrderModel from
 * modelProvider goes in, and it comes out typed as ActivityOrderContract.Model, after a null
 * check.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ActivityOrderContract;
import com.lorvoto.txhui.mvp.model.SureActivityOrderModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ActivityOrderContract.Model by passing a SureActivityOrderModel through the module's provideModel, asking
 * modelProvider on every get().
 */
public final class SureActivityOrderModuleModelFactory implements Factory<ActivityOrderContract.Model> {
  private final SureActivityOrderModule module;

  private final Provider<SureActivityOrderModel> modelProvider;

  public SureActivityOrderModuleModelFactory(SureActivityOrderModule module, Provider<SureActivityOrderModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ActivityOrderContract.Model get() {
    // modelProvider is asked first, then the module. The module returns the same object, so a null
    // from the provider ends in a NullPointerException here rather than a null model.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; the module and provider are kept for every later get().
   */
  public static SureActivityOrderModuleModelFactory create(SureActivityOrderModule module, Provider<SureActivityOrderModel> modelProvider) {
    return new SureActivityOrderModuleModelFactory(module, modelProvider);
  }
}
