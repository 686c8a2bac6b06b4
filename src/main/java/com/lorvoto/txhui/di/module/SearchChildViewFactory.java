/*
 * Hands the view held by a SearchChildModule to Dagger as a Factory, and checks it for null each
 * time it is asked for.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ChildSearchContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ChildSearchContract.View by calling module.getView() on every get().
 */
public final class SearchChildViewFactory implements Factory<ChildSearchContract.View> {
  private final SearchChildModule module;

  public SearchChildViewFactory(SearchChildModule module) {
    this.module = module;
  }

  @Override
  public ChildSearchContract.View get() {
    // getView returns the view given to the module's constructor, so a module built with null
    // fails here with a NullPointerException instead of injecting null.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchChildViewFactory create(SearchChildModule module) {
    return new SearchChildViewFactory(module);
  }
}
