/*
 * Supplies Home.View2 from the module's getView; get() forwards to provideView, which null-checks
 * the result.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.Home;

@SuppressWarnings("all")
public final class IndexContractViewFactory implements dagger.internal.Factory<Home.View2> {
  /**
   * Kept so every call asks the module for the view again.
   */
  private final IndexPresenter2 module;

  public IndexContractViewFactory(IndexPresenter2 module) {
    this.module = module;
  }

  @Override
  public Home.View2 get() {
    return provideView();
  }

  public Home.View2 provideView() {
    // Throws NullPointerException with this message when getView returns null.
    return dagger.internal.Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static IndexContractViewFactory create(IndexPresenter2 module) {
    return new IndexContractViewFactory(module);
  }
}
