/*
 * Provides FeedBackContract.Model by pulling a FeedBackModel from modelProvider and passing it
 * through the module's castModel; get() simply calls provideModel.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.FeedBackContract;
import com.lorvoto.txhui.mvp.model.FeedBackModel;

/**
 * Supplies FeedBackContract.Model by passing a FeedBackModel through the module's castModel.
 */
@SuppressWarnings("all")
public final class FeedBackContractModelFactory implements dagger.internal.Factory<FeedBackContract.Model> {
  private final FeedBackPresenter2 module;

  /**
   * Asked on every get(); this class does not memoize, so sharing depends on the provider
   * supplied.
   */
  private final javax.inject.Provider<FeedBackModel> modelProvider;

  public FeedBackContractModelFactory(
      FeedBackPresenter2 module, javax.inject.Provider<FeedBackModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public FeedBackContract.Model get() {
    return provideModel();
  }

  public FeedBackContract.Model provideModel() {
    // If castModel returns null, checkNotNull throws NullPointerException with the message below.
    return dagger.internal.Preconditions.checkNotNull(module.castModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; neither argument is checked.
   */
  public static FeedBackContractModelFactory create(
      FeedBackPresenter2 module, javax.inject.Provider<FeedBackModel> modelProvider) {
    return new FeedBackContractModelFactory(module, modelProvider);
  }
}
