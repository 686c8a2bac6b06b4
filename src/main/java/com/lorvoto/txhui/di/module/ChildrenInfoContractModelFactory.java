package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ChildrenInfoContract;
import com.lorvoto.txhui.mvp.model.ChildrenInfoModel;

/**
 * Supplies ChildrenInfoContract.Model by passing a ChildrenInfoModel through the module's castModel.
 */
@SuppressWarnings("all")
public final class ChildrenInfoContractModelFactory implements a.a.b<ChildrenInfoContract.Model> {
  private final ChildrenInfoPresenter2 module;

  private final javax.a.a_2<ChildrenInfoModel> modelProvider;

  public ChildrenInfoContractModelFactory(
      ChildrenInfoPresenter2 module, javax.a.a_2<ChildrenInfoModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ChildrenInfoContract.Model b() {
    return provideModel();
  }

  /**
   * Asks modelProvider for a model on every call; a null module or provider fails here, not when
   * stored.
   */
  public ChildrenInfoContract.Model provideModel() {
    return a.a.c.a(module.castModel(modelProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChildrenInfoContractModelFactory create(
      ChildrenInfoPresenter2 module, javax.a.a_2<ChildrenInfoModel> modelProvider) {
    return new ChildrenInfoContractModelFactory(module, modelProvider);
  }
}
