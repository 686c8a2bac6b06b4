/*
 * Provides CircularDetailContract.Model by pulling a CircularDetailModel from modelProvider and
 * letting the module's castModel return it as the contract type; get() and provideModel give the
 * same result.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.CircularDetailContract;
import com.lorvoto.txhui.mvp.model.CircularDetailModel;

/**
 * Supplies CircularDetailContract.Model by passing a CircularDetailModel through the module's castModel.
 */
@SuppressWarnings("all")
public final class CircularDetailContractModelFactory implements dagger.internal.Factory<CircularDetailContract.Model> {
  private final CircularDetailPresenter2 module;

  /**
   * Consulted on each call without caching, so one shared model exists only if this provider is
   * memoized.
   */
  private final javax.inject.Provider<CircularDetailModel> modelProvider;

  public CircularDetailContractModelFactory(
      CircularDetailPresenter2 module, javax.inject.Provider<CircularDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CircularDetailContract.Model get() {
    return provideModel();
  }

  public CircularDetailContract.Model provideModel() {
    // A null from castModel throws NullPointerException carrying the message below.
    return dagger.internal.Preconditions.checkNotNull(module.castModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; the arguments are stored unchecked.
   */
  public static CircularDetailContractModelFactory create(
      CircularDetailPresenter2 module, javax.inject.Provider<CircularDetailModel> modelProvider) {
    return new CircularDetailContractModelFactory(module, modelProvider);
  }
}
