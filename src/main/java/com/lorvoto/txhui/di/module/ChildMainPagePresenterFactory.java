/*
 * Connects ChildMainPageModule.provideModel to Dagger's Factory interface so a component can
 * request ChildMainPageContract.Model through get(). The flow is get() into providePresenter(),
 * which asks modelProvider for a ChildMainPageModel and gives it to the module. The module and
 * provider are the only state.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ChildMainPageContract;
import com.lorvoto.txhui.mvp.model.ChildMainPageModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ChildMainPageContract.Model. Each get() passes a ChildMainPageModel from modelProvider through
 * module.provideModel, and nothing is cached.
 */
public final class ChildMainPagePresenterFactory implements Factory<ChildMainPageContract.Model> {
  private final ChildMainPageModule module;
  private final Provider<ChildMainPageModel> modelProvider;

  public ChildMainPagePresenterFactory(
      ChildMainPageModule module, Provider<ChildMainPageModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ChildMainPageContract.Model get() {
    return providePresenter();
  }

  public ChildMainPageContract.Model providePresenter() {
    // Each call queries the provider anew, and a null from provideModel is turned into a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChildMainPagePresenterFactory create(
      ChildMainPageModule module, Provider<ChildMainPageModel> modelProvider) {
    return new ChildMainPagePresenterFactory(module, modelProvider);
  }
}
