/*
 * Wraps AddExperienceModule.provideModel in Dagger's Factory interface. get() forwards to
 * providePresenter(), which first obtains an AddExperienceModel from modelProvider and then hands
 * it to the module, which produces the contract-typed model. The module and provider are both
 * fixed at construction.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.AddExperienceContract;
import com.lorvoto.txhui.mvp.model.AddExperienceModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies AddExperienceContract.Model through module.provideModel, unlike the castModel factories. Each get()
 * takes an AddExperienceModel from modelProvider, and nothing is cached.
 */
public final class AddExperiencePresenterFactory implements Factory<AddExperienceContract.Model> {
  private final AddExperienceModule module;
  private final Provider<AddExperienceModel> modelProvider;

  public AddExperiencePresenterFactory(
      AddExperienceModule module, Provider<AddExperienceModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public AddExperienceContract.Model get() {
    return providePresenter();
  }

  public AddExperienceContract.Model providePresenter() {
    // modelProvider.get() runs on each call, so whether a fresh AddExperienceModel arrives depends
    // on how that provider is bound. A null from provideModel throws a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AddExperiencePresenterFactory create(
      AddExperienceModule module, Provider<AddExperienceModel> modelProvider) {
    return new AddExperiencePresenterFactory(module, modelProvider);
  }
}
