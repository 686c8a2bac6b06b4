/*
 * Adapts SearchActivityModule.getView into a Dagger Factory; the module holds the screen, so each
 * get() returns whatever view it was built with.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ActivitySearchContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ActivitySearchContract.View by calling module.getView() on every get(), with no caching.
 */
public final class SearchActivityViewFactory implements Factory<ActivitySearchContract.View> {
  private final SearchActivityModule module;

  public SearchActivityViewFactory(SearchActivityModule module) {
    this.module = module;
  }

  @Override
  public ActivitySearchContract.View get() {
    // A null view from the module throws a NullPointerException here.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchActivityViewFactory create(SearchActivityModule module) {
    return new SearchActivityViewFactory(module);
  }
}
