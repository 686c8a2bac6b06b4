/*
 * Exposes the module's MYPostView to Dagger; get() forwards to provideView, which checks getView's
 * result for null.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.MYPostContract;

@SuppressWarnings("all")
public final class MYPostContractViewFactory
    implements dagger.internal.Factory<MYPostContract.MYPostView> {
  /**
   * Only state held; getView is called on it for every request.
   */
  private final MYPostPresenter2 module;

  public MYPostContractViewFactory(MYPostPresenter2 module) {
    this.module = module;
  }

  @Override
  public MYPostContract.MYPostView get() {
    return provideView();
  }

  public MYPostContract.MYPostView provideView() {
    // Throws NullPointerException with this message if the module returns no view.
    return dagger.internal.Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MYPostContractViewFactory create(MYPostPresenter2 module) {
    return new MYPostContractViewFactory(module);
  }
}
