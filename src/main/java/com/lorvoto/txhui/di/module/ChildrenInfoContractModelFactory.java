/*
 * Turns a ChildrenInfoModel provider into a ChildrenInfoContract.Model provider. Each get() goes
 * through provideModel, which pulls a value from modelProvider and passes it to the module's
 * castModel.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ChildrenInfoContract;
import com.lorvoto.txhui.mvp.model.ChildrenInfoModel;

/**
 * Supplies ChildrenInfoContract.Model by passing a ChildrenInfoModel through the module's castModel.
 */
@SuppressWarnings("all")
public final class ChildrenInfoContractModelFactory implements dagger.internal.Factory<ChildrenInfoContract.Model> {
  private final ChildrenInfoPresenter2 module;

  /**
   * Nothing is cached here; repeated get() calls share an instance only if this provider memoizes.
   */
  private final javax.inject.Provider<ChildrenInfoModel> modelProvider;

  public ChildrenInfoContractModelFactory(
      ChildrenInfoPresenter2 module, javax.inject.Provider<ChildrenInfoModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ChildrenInfoContract.Model get() {
    return provideModel();
  }

  public ChildrenInfoContract.Model provideModel() {
    // Throws NullPointerException with the message below when castModel returns null.
    return dagger.internal.Preconditions.checkNotNull(module.castModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; neither argument is null-checked here.
   */
  public static ChildrenInfoContractModelFactory create(
      ChildrenInfoPresenter2 module, javax.inject.Provider<ChildrenInfoModel> modelProvider) {
    return new ChildrenInfoContractModelFactory(module, modelProvider);
  }
}
