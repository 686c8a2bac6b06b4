/*
 * Turns SearchActivityModule.provideModel into a Dagger Factory that a component can call lazily.
 * create only stores the module and the model provider, and nothing runs until get(). Because this
 * class keeps no instance, reuse has to come from wrapping it, for example in
 * DoubleCheck.provider.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ActivitySearchContract;
import com.lorvoto.txhui.mvp.model.SearchActivityModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ActivitySearchContract.Model by passing a SearchActivityModel through the module's provideModel, asking
 * modelProvider on every get().
 */
public final class SearchActivityContractModelFactory implements Factory<ActivitySearchContract.Model> {
  private final SearchActivityModule module;

  private final Provider<SearchActivityModel> modelProvider;

  public SearchActivityContractModelFactory(SearchActivityModule module, Provider<SearchActivityModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ActivitySearchContract.Model get() {
    // If provideModel returns null, a NullPointerException with this message is thrown instead of
    // passing null to the caller.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchActivityContractModelFactory create(SearchActivityModule module, Provider<SearchActivityModel> modelProvider) {
    return new SearchActivityContractModelFactory(module, modelProvider);
  }
}
