/*
 * Supplies the Classify contract model by taking a ClassifyModel from modelProvider and passing it
 * through the module's castModel; get() just forwards to provideModel.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ClassifyContract;
import com.lorvoto.txhui.mvp.model.ClassifyModel;

/**
 * Supplies ClassifyContract.Model by passing a ClassifyModel through the module's castModel.
 */
@SuppressWarnings("all")
public final class ClassifyContractModelFactory implements dagger.internal.Factory<ClassifyContract.Model> {
  private final ClassifyPresenter2 module;

  /**
   * Called on every get(); this factory caches nothing, so sharing comes only from a memoizing
   * provider.
   */
  private final javax.inject.Provider<ClassifyModel> modelProvider;

  public ClassifyContractModelFactory(
      ClassifyPresenter2 module, javax.inject.Provider<ClassifyModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ClassifyContract.Model get() {
    return provideModel();
  }

  public ClassifyContract.Model provideModel() {
    // A null from castModel becomes a NullPointerException with the message below.
    return dagger.internal.Preconditions.checkNotNull(module.castModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor; arguments are not null-checked.
   */
  public static ClassifyContractModelFactory create(
      ClassifyPresenter2 module, javax.inject.Provider<ClassifyModel> modelProvider) {
    return new ClassifyContractModelFactory(module, modelProvider);
  }
}
