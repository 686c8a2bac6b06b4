/*
 * Turns the module's getView into an injectable CircularDetailContract.View; get() forwards to
 * provideView.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.CircularDetailContract;

/**
 * Supplies CircularDetailContract.View from the module's getView.
 */
@SuppressWarnings("all")
public final class CircularDetailContractViewFactory implements dagger.internal.Factory<CircularDetailContract.View> {
  /**
   * Each get() calls into this module again; the factory keeps no copy of the view.
   */
  private final CircularDetailPresenter2 module;

  public CircularDetailContractViewFactory(CircularDetailPresenter2 module) {
    this.module = module;
  }

  @Override
  public CircularDetailContract.View get() {
    return provideView();
  }

  public CircularDetailContract.View provideView() {
    // Throws NullPointerException with this message if getView returns null.
    return dagger.internal.Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CircularDetailContractViewFactory create(CircularDetailPresenter2 module) {
    return new CircularDetailContractViewFactory(module);
  }
}
