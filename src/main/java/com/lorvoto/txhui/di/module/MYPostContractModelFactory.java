/*
 * Provides MYPostContract.MYPostModel2 by fetching an MYPostModel from modelProvider and
 * converting it through the module's castModel. get() forwards to provideModel and holds no
 * result.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.MYPostContract;
import com.lorvoto.txhui.mvp.model.MYPostModel;

@SuppressWarnings("all")
public final class MYPostContractModelFactory
    implements dagger.internal.Factory<MYPostContract.MYPostModel2> {
  private final MYPostPresenter2 module;

  /**
   * Asked again on each get(); sharing depends on the provider supplied.
   */
  private final javax.inject.Provider<MYPostModel> modelProvider;

  public MYPostContractModelFactory(
      MYPostPresenter2 module, javax.inject.Provider<MYPostModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MYPostContract.MYPostModel2 get() {
    return provideModel();
  }

  public MYPostContract.MYPostModel2 provideModel() {
    // A null from castModel becomes a NullPointerException with the message below.
    return dagger.internal.Preconditions.checkNotNull(module.castModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Mirrors the constructor; neither argument is null-checked.
   */
  public static MYPostContractModelFactory create(
      MYPostPresenter2 module, javax.inject.Provider<MYPostModel> modelProvider) {
    return new MYPostContractModelFactory(module, modelProvider);
  }
}
