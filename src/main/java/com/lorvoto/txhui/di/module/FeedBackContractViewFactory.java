/*
 * Exposes the module's FeedBackContract view to Dagger; get() forwards to provideView, which
 * returns getView's result after a null check.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.FeedBackContract;

/**
 * Supplies FeedBackContract.View from the module's getView.
 */
@SuppressWarnings("all")
public final class FeedBackContractViewFactory implements dagger.internal.Factory<FeedBackContract.View> {
  /**
   * Each request asks this module again; no view is stored here.
   */
  private final FeedBackPresenter2 module;

  public FeedBackContractViewFactory(FeedBackPresenter2 module) {
    this.module = module;
  }

  @Override
  public FeedBackContract.View get() {
    return provideView();
  }

  public FeedBackContract.View provideView() {
    // A null view triggers NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FeedBackContractViewFactory create(FeedBackPresenter2 module) {
    return new FeedBackContractViewFactory(module);
  }
}
