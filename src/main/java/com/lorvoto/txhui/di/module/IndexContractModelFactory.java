/*
 * Produces Home.Model by taking an IndexModel from modelProvider and converting it with the
 * module's castModel. get() forwards to provideModel, and nothing is cached between calls.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.Home;
import com.lorvoto.txhui.mvp.model.IndexModel;

@SuppressWarnings("all")
public final class IndexContractModelFactory implements dagger.internal.Factory<Home.Model> {
  private final IndexPresenter2 module;

  /**
   * Queried on every get(); one shared model exists only if this provider memoizes.
   */
  private final javax.inject.Provider<IndexModel> modelProvider;

  public IndexContractModelFactory(
      IndexPresenter2 module, javax.inject.Provider<IndexModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public Home.Model get() {
    return provideModel();
  }

  public Home.Model provideModel() {
    // A null from castModel raises NullPointerException with the message below.
    return dagger.internal.Preconditions.checkNotNull(module.castModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor with no argument checks.
   */
  public static IndexContractModelFactory create(
      IndexPresenter2 module, javax.inject.Provider<IndexModel> modelProvider) {
    return new IndexContractModelFactory(module, modelProvider);
  }
}
