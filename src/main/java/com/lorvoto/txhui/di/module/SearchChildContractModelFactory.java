/*
 * Wraps SearchChildModule.provideModel as a Dagger Factory. The module and the model provider are
 * stored once, and get() calls both each time. A component wanting a single model would wrap this
 * factory, for example in DoubleCheck.provider.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ChildSearchContract;
import com.lorvoto.txhui.mvp.model.SearchChildModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ChildSearchContract.Model by passing a SearchChildModel from modelProvider through
 * module.provideModel on every get(). This class keeps no instance.
 */
public final class SearchChildContractModelFactory implements Factory<ChildSearchContract.Model> {
  private final SearchChildModule module;
  private final Provider<SearchChildModel> modelProvider;

  public SearchChildContractModelFactory(SearchChildModule module, Provider<SearchChildModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ChildSearchContract.Model get() {
    // modelProvider is asked first, and then the module's result is checked, so a null result
    // throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchChildContractModelFactory create(SearchChildModule module, Provider<SearchChildModel> modelProvider) {
    return new SearchChildContractModelFactory(module, modelProvider);
  }
}
