package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ReservedP;

/**
 * Supplies ReservedP.View2 from the module's getView.
 */
@SuppressWarnings("all")
public final class EditInfoContractViewFactory implements a.a.b<ReservedP.View2> {
  private final EditInfoPresenter2 module;

  public EditInfoContractViewFactory(EditInfoPresenter2 module) {
    this.module = module;
  }

  @Override
  public ReservedP.View2 b() {
    return provideView();
  }

  /**
   * The module is read only here, so a null module fails on first use.
   */
  public ReservedP.View2 provideView() {
    return a.a.c.a(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EditInfoContractViewFactory create(EditInfoPresenter2 module) {
    return new EditInfoContractViewFactory(module);
  }
}
