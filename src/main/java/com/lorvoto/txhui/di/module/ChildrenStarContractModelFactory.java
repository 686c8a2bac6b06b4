/*
 * Converts ChildrenStarModel values into ChildrenStarContract.Model for injection. get() calls
 * provideModel, which takes a model from modelProvider and hands it to the module's castModel.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ChildrenStarContract;
import com.lorvoto.txhui.mvp.model.ChildrenStarModel;

/**
 * Supplies ChildrenStarContract.Model by passing a ChildrenStarModel through the module's castModel.
 */
@SuppressWarnings("all")
public final class ChildrenStarContractModelFactory implements dagger.internal.Factory<ChildrenStarContract.Model> {
  private final ChildrenStarPresenter2 module;

  /**
   * Read on every get(); instance sharing depends on whether the supplied provider memoizes, since
   * this factory does not.
   */
  private final javax.inject.Provider<ChildrenStarModel> modelProvider;

  public ChildrenStarContractModelFactory(
      ChildrenStarPresenter2 module, javax.inject.Provider<ChildrenStarModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ChildrenStarContract.Model get() {
    return provideModel();
  }

  public ChildrenStarContract.Model provideModel() {
    // If castModel yields null, checkNotNull throws NullPointerException with the message below.
    return dagger.internal.Preconditions.checkNotNull(module.castModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Mirrors the constructor; no null checks on the module or the provider.
   */
  public static ChildrenStarContractModelFactory create(
      ChildrenStarPresenter2 module, javax.inject.Provider<ChildrenStarModel> modelProvider) {
    return new ChildrenStarContractModelFactory(module, modelProvider);
  }
}
