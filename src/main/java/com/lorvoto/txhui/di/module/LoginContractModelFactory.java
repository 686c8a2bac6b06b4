/*
 * Supplies LoginContract.LoginModel2 by drawing a LoginModel from modelProvider and passing it
 * through the module's castModel. get() and provideModel return the same value, with no caching in
 * between.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.LoginContract;
import com.lorvoto.txhui.mvp.model.LoginModel;

@SuppressWarnings("all")
public final class LoginContractModelFactory implements dagger.internal.Factory<LoginContract.LoginModel2> {
  private final LoginPresenter2 module;

  /**
   * Read on each call, so instance sharing depends on whether this provider memoizes.
   */
  private final javax.inject.Provider<LoginModel> modelProvider;

  public LoginContractModelFactory(
      LoginPresenter2 module, javax.inject.Provider<LoginModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public LoginContract.LoginModel2 get() {
    return provideModel();
  }

  public LoginContract.LoginModel2 provideModel() {
    // A null from castModel throws NullPointerException carrying the message below.
    return dagger.internal.Preconditions.checkNotNull(module.castModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; arguments are stored unchecked.
   */
  public static LoginContractModelFactory create(
      LoginPresenter2 module, javax.inject.Provider<LoginModel> modelProvider) {
    return new LoginContractModelFactory(module, modelProvider);
  }
}
