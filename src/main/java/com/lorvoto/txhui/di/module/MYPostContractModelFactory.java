package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.MYPostContract;
import com.lorvoto.txhui.mvp.model.MYPostModel;

/**
 * Supplies MYPostContract.MYPostModel2 by passing a MYPostModel through the module's castModel.
 */
@SuppressWarnings("all")
public final class MYPostContractModelFactory
    implements a.a.b<MYPostContract.MYPostModel2> {
  private final MYPostPresenter2 module;

  private final javax.a.a_2<MYPostModel> modelProvider;

  public MYPostContractModelFactory(
      MYPostPresenter2 module, javax.a.a_2<MYPostModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MYPostContract.MYPostModel2 b() {
    return provideModel();
  }

  /**
   * Asks modelProvider on every call; a null module or provider fails here, not when stored.
   */
  public MYPostContract.MYPostModel2 provideModel() {
    return a.a.c.a(module.castModel(modelProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MYPostContractModelFactory create(
      MYPostPresenter2 module, javax.a.a_2<MYPostModel> modelProvider) {
    return new MYPostContractModelFactory(module, modelProvider);
  }
}
