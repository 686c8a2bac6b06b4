/*
 * Gives Dagger the CircularSearchContract.View held by a SearchCircularModule, with a null check
 * on each request.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.CircularSearchContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies CircularSearchContract.View by asking module.getView() on each get().
 */
public final class SearchCircularViewFactory implements Factory<CircularSearchContract.View> {
  private final SearchCircularModule module;

  public SearchCircularViewFactory(SearchCircularModule module) {
    this.module = module;
  }

  @Override
  public CircularSearchContract.View get() {
    // The module only returns the view passed to its constructor, so a null view surfaces here as
    // a NullPointerException when the view is first injected.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchCircularViewFactory create(SearchCircularModule module) {
    return new SearchCircularViewFactory(module);
  }
}
