/*
 * Connects ChildListModule.provideModel to Dagger's Factory interface so a component can obtain
 * ChildListContract.Model via get(). The call path runs from get() to providePresenter(), then to
 * modelProvider.get(), then to the module. Both fields are set once in the constructor.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ChildListContract;
import com.lorvoto.txhui.mvp.model.ChildListModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ChildListContract.Model. Each get() passes a ChildListModel from modelProvider to
 * module.provideModel, and this class keeps no instance.
 */
public final class ChildListPresenterFactory implements Factory<ChildListContract.Model> {
  private final ChildListModule module;
  private final Provider<ChildListModel> modelProvider;

  public ChildListPresenterFactory(
      ChildListModule module, Provider<ChildListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ChildListContract.Model get() {
    return providePresenter();
  }

  public ChildListContract.Model providePresenter() {
    // The model provider is read on every call, and a null from provideModel throws a
    // NullPointerException with this message rather than being returned.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChildListPresenterFactory create(
      ChildListModule module, Provider<ChildListModel> modelProvider) {
    return new ChildListPresenterFactory(module, modelProvider);
  }
}
