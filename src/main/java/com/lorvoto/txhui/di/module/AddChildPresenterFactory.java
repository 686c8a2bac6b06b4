/*
 * Bridges Dagger's Factory contract to the AddChildPresenter2 module. get() delegates to
 * providePresenter(), which pulls an AddChildModel from the injected provider and returns whatever
 * the module's castModel gives back as the contract type. Both final fields are fixed at
 * construction and only read afterwards.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.AddChildContract;
import com.lorvoto.txhui.mvp.model.AddChildModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies AddChildContract.Model. Each get() passes an AddChildModel from modelProvider through
 * module.castModel, and no result is kept.
 */
public final class AddChildPresenterFactory implements Factory<AddChildContract.Model> {
  private final AddChildPresenter2 module;
  private final Provider<AddChildModel> modelProvider;

  public AddChildPresenterFactory(
      AddChildPresenter2 module, Provider<AddChildModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public AddChildContract.Model get() {
    return providePresenter();
  }

  public AddChildContract.Model providePresenter() {
    // The provider is queried before castModel runs, and a null result from castModel raises a
    // NullPointerException here rather than being returned.
    return Preconditions.checkNotNull(
        module.castModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AddChildPresenterFactory create(
      AddChildPresenter2 module, Provider<AddChildModel> modelProvider) {
    return new AddChildPresenterFactory(module, modelProvider);
  }
}
