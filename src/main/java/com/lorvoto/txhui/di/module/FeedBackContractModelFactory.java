package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.FeedBackContract;
import com.lorvoto.txhui.mvp.model.FeedBackModel;

/**
 * Supplies FeedBackContract.Model by passing a FeedBackModel through the module's castModel.
 */
@SuppressWarnings("all")
public final class FeedBackContractModelFactory implements a.a.b<FeedBackContract.Model> {
  private final FeedBackPresenter2 module;

  private final javax.a.a_2<FeedBackModel> modelProvider;

  public FeedBackContractModelFactory(
      FeedBackPresenter2 module, javax.a.a_2<FeedBackModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public FeedBackContract.Model b() {
    return provideModel();
  }

  /**
   * Asks modelProvider for a model on every call; a null module or provider fails here, not when
   * stored.
   */
  public FeedBackContract.Model provideModel() {
    return a.a.c.a(module.castModel(modelProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeedBackContractModelFactory create(
      FeedBackPresenter2 module, javax.a.a_2<FeedBackModel> modelProvider) {
    return new FeedBackContractModelFactory(module, modelProvider);
  }
}
