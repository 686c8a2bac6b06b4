/*
 * Adapts an ActivityDetailModel provider into a provider of the contract's Model type. get
 * delegates to provideModel, which fetches a model from modelProvider and lets the module convert
 * it through castModel.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ActivityDetailContract;
import com.lorvoto.txhui.mvp.model.ActivityDetailModel;

/**
 * Supplies ActivityDetailContract.Model by passing an ActivityDetailModel through the module's castModel.
 */
@SuppressWarnings("all")
public final class ActivityDetailContractModelFactory implements dagger.internal.Factory<ActivityDetailContract.Model> {
  private final ActivityDetailPresenter2 module;

  /**
   * Queried on every get(); this class caches nothing, so whether callers share one model depends
   * on the provider passed in.
   */
  private final javax.inject.Provider<ActivityDetailModel> modelProvider;

  public ActivityDetailContractModelFactory(
      ActivityDetailPresenter2 module, javax.inject.Provider<ActivityDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ActivityDetailContract.Model get() {
    return provideModel();
  }

  public ActivityDetailContract.Model provideModel() {
    // A null result from castModel raises a NullPointerException with this message instead of
    // returning null.
    return dagger.internal.Preconditions.checkNotNull(module.castModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; neither argument is null-checked.
   */
  public static ActivityDetailContractModelFactory create(
      ActivityDetailPresenter2 module, javax.inject.Provider<ActivityDetailModel> modelProvider) {
    return new ActivityDetailContractModelFactory(module, modelProvider);
  }
}
