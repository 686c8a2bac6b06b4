/*
 * Yields MainContract.MainModel2 by pulling a MainModel from modelProvider and converting it with
 * the module's castModel. get() forwards to provideModel, and nothing is cached.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.MainContract;
import com.lorvoto.txhui.mvp.model.MainModel;

@SuppressWarnings("all")
public final class MainContractModelFactory
    implements dagger.internal.Factory<MainContract.MainModel2> {
  private final MainPresenter2 module;

  /**
   * Read on every call, so a shared model exists only if this provider memoizes.
   */
  private final javax.inject.Provider<MainModel> modelProvider;

  public MainContractModelFactory(
      MainPresenter2 module, javax.inject.Provider<MainModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MainContract.MainModel2 get() {
    return provideModel();
  }

  public MainContract.MainModel2 provideModel() {
    // A null from castModel throws NullPointerException with the message below.
    return dagger.internal.Preconditions.checkNotNull(module.castModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, with no validation.
   */
  public static MainContractModelFactory create(
      MainPresenter2 module, javax.inject.Provider<MainModel> modelProvider) {
    return new MainContractModelFactory(module, modelProvider);
  }
}
