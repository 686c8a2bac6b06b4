package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.EditInfoContract;

/**
 * Supplies EditInfoContract.View from the module's getView.
 */
@SuppressWarnings("all")
public final class EditInfoContractViewFactory implements a.a.b<EditInfoContract.View> {
  private final EditInfoPresenter2 module;

  public EditInfoContractViewFactory(EditInfoPresenter2 module) {
    this.module = module;
  }

  @Override
  public EditInfoContract.View b() {
    return provideView();
  }

  /**
   * The module is read only here, so a null module fails on first use.
   */
  public EditInfoContract.View provideView() {
    return a.a.c.a(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EditInfoContractViewFactory create(EditInfoPresenter2 module) {
    return new EditInfoContractViewFactory(module);
  }
}
