package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.Home;
import com.lorvoto.txhui.mvp.model.IndexModel;

/**
 * Supplies Home.Model by passing an IndexModel through the module's castModel.
 */
@SuppressWarnings("all")
public final class IndexContractModelFactory implements a.a.b<Home.Model> {
  private final IndexPresenter2 module;

  private final javax.a.a_2<IndexModel> modelProvider;

  public IndexContractModelFactory(
      IndexPresenter2 module, javax.a.a_2<IndexModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public Home.Model b() {
    return provideModel();
  }

  /**
   * Asks modelProvider on every call; a null module or provider fails here, not when stored.
   */
  public Home.Model provideModel() {
    return a.a.c.a(module.castModel(modelProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static IndexContractModelFactory create(
      IndexPresenter2 module, javax.a.a_2<IndexModel> modelProvider) {
    return new IndexContractModelFactory(module, modelProvider);
  }
}
