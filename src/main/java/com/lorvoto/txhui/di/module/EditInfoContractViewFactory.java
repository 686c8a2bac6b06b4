/*
 * Makes the module's EditInfoContract view injectable; get() forwards to provideView, which
 * null-checks getView's result.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.EditInfoContract;

/**
 * Supplies EditInfoContract.View from the module's getView.
 */
@SuppressWarnings("all")
public final class EditInfoContractViewFactory implements dagger.internal.Factory<EditInfoContract.View> {
  /**
   * Only state held; the view is fetched from it on every call.
   */
  private final EditInfoPresenter2 module;

  public EditInfoContractViewFactory(EditInfoPresenter2 module) {
    this.module = module;
  }

  @Override
  public EditInfoContract.View get() {
    return provideView();
  }

  public EditInfoContract.View provideView() {
    // Throws NullPointerException with this message if getView returns null.
    return dagger.internal.Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EditInfoContractViewFactory create(EditInfoPresenter2 module) {
    return new EditInfoContractViewFactory(module);
  }
}
