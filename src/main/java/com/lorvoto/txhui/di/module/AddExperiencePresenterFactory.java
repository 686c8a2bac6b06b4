package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.Dynamic2;
import com.lorvoto.txhui.mvp.model.AddExperienceModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies Dynamic2.Model through module.provideModel, unlike the castModel factories. Each get()
 * takes an AddExperienceModel from modelProvider, and nothing is cached.
 */
public final class AddExperiencePresenterFactory implements Factory<Dynamic2.Model> {
  private final AddExperienceModule module;
  private final Provider<AddExperienceModel> modelProvider;

  public AddExperiencePresenterFactory(
      AddExperienceModule module, Provider<AddExperienceModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public Dynamic2.Model get() {
    return providePresenter();
  }

  public Dynamic2.Model providePresenter() {
    // A null from provideModel throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AddExperiencePresenterFactory create(
      AddExperienceModule module, Provider<AddExperienceModel> modelProvider) {
    return new AddExperiencePresenterFactory(module, modelProvider);
  }
}
