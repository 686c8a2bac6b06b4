/*
 * Makes LoginContract.LoginView injectable by returning the module's getView result; get()
 * forwards to provideView.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.LoginContract;

@SuppressWarnings("all")
public final class LoginContractViewFactory implements dagger.internal.Factory<LoginContract.LoginView> {
  /**
   * The only state; the view is requested from it on every call.
   */
  private final LoginPresenter2 module;

  public LoginContractViewFactory(LoginPresenter2 module) {
    this.module = module;
  }

  @Override
  public LoginContract.LoginView get() {
    return provideView();
  }

  public LoginContract.LoginView provideView() {
    // A null view throws NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginContractViewFactory create(LoginPresenter2 module) {
    return new LoginContractViewFactory(module);
  }
}
