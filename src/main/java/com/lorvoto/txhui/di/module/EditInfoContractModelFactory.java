/*
 * Yields EditInfoContract.Model by fetching an EditInfoModel from modelProvider and returning it
 * through the module's castModel; get() is a thin alias for provideModel.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.EditInfoContract;
import com.lorvoto.txhui.mvp.model.EditInfoModel;

/**
 * Supplies EditInfoContract.Model by passing an EditInfoModel through the module's castModel.
 */
@SuppressWarnings("all")
public final class EditInfoContractModelFactory implements dagger.internal.Factory<EditInfoContract.Model> {
  private final EditInfoPresenter2 module;

  /**
   * Not cached here; repeated calls share a model only if this provider memoizes.
   */
  private final javax.inject.Provider<EditInfoModel> modelProvider;

  public EditInfoContractModelFactory(
      EditInfoPresenter2 module, javax.inject.Provider<EditInfoModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public EditInfoContract.Model get() {
    return provideModel();
  }

  public EditInfoContract.Model provideModel() {
    // A null from castModel raises NullPointerException with the message below.
    return dagger.internal.Preconditions.checkNotNull(module.castModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Mirrors the constructor and stores both arguments unchecked.
   */
  public static EditInfoContractModelFactory create(
      EditInfoPresenter2 module, javax.inject.Provider<EditInfoModel> modelProvider) {
    return new EditInfoContractModelFactory(module, modelProvider);
  }
}
