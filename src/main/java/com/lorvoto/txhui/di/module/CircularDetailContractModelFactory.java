package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.CircularDetailContract;
import com.lorvoto.txhui.mvp.model.CircularDetailModel;

/**
 * Supplies CircularDetailContract.Model by passing a CircularDetailModel through the module's castModel.
 */
@SuppressWarnings("all")
public final class CircularDetailContractModelFactory implements a.a.b<CircularDetailContract.Model> {
  private final CircularDetailPresenter2 module;

  private final javax.a.a_2<CircularDetailModel> modelProvider;

  public CircularDetailContractModelFactory(
      CircularDetailPresenter2 module, javax.a.a_2<CircularDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CircularDetailContract.Model b() {
    return provideModel();
  }

  /**
   * Asks modelProvider for a model on every call; a null module or provider fails here, not when
   * stored.
   */
  public CircularDetailContract.Model provideModel() {
    return a.a.c.a(module.castModel(modelProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CircularDetailContractModelFactory create(
      CircularDetailPresenter2 module, javax.a.a_2<CircularDetailModel> modelProvider) {
    return new CircularDetailContractModelFactory(module, modelProvider);
  }
}
