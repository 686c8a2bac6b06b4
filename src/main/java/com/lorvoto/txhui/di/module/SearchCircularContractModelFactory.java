/*
 * Turns a SearchCircularModel into the CircularSearchContract.Model that Dagger injects. It goes
 * through SearchCircularModule so that the module's binding is used, and it refuses a null result.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.CircularSearchContract;
import com.lorvoto.txhui.mvp.model.SearchCircularModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies CircularSearchContract.Model: each get() passes a SearchCircularModel from
 * modelProvider to SearchCircularModule.provideModel; nothing is cached here.
 */
public final class SearchCircularContractModelFactory implements Factory<CircularSearchContract.Model> {
  private final SearchCircularModule module;
  private final Provider<SearchCircularModel> modelProvider;

  public SearchCircularContractModelFactory(SearchCircularModule module, Provider<SearchCircularModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CircularSearchContract.Model get() {
    // provideModel returns its argument unchanged, so the instance handed out is whatever
    // modelProvider yields; if that is null, checkNotNull throws a NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static twin of the constructor: both arguments are stored as given and used later by get().
   */
  public static SearchCircularContractModelFactory create(
      SearchCircularModule module, Provider<SearchCircularModel> modelProvider) {
    return new SearchCircularContractModelFactory(module, modelProvider);
  }
}
