package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.EditInfoContract;
import com.lorvoto.txhui.mvp.model.EditInfoModel;

/**
 * Supplies EditInfoContract.Model by passing an EditInfoModel through the module's castModel.
 */
@SuppressWarnings("all")
public final class EditInfoContractModelFactory implements a.a.b<EditInfoContract.Model> {
  private final EditInfoPresenter2 module;

  private final javax.a.a_2<EditInfoModel> modelProvider;

  public EditInfoContractModelFactory(
      EditInfoPresenter2 module, javax.a.a_2<EditInfoModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public EditInfoContract.Model b() {
    return provideModel();
  }

  /**
   * Asks modelProvider for a model on every call; a null module or provider fails here, not when
   * stored.
   */
  public EditInfoContract.Model provideModel() {
    return a.a.c.a(module.castModel(modelProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EditInfoContractModelFactory create(
      EditInfoPresenter2 module, javax.a.a_2<EditInfoModel> modelProvider) {
    return new EditInfoContractModelFactory(module, modelProvider);
  }
}
