/*
 * Supplies CircularAuth.Model to Dagger. Each get() goes through providePresenter(), which fetches
 * an AuthIDModel from modelProvider and returns AuthIdModule.provideModel's result for it, caching
 * nothing.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.CircularAuth;
import com.lorvoto.txhui.mvp.model.AuthIDModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthIDPresenterFactory implements Factory<CircularAuth.Model> {
  private final AuthIdModule module;
  private final Provider<AuthIDModel> modelProvider;

  public AuthIDPresenterFactory(AuthIdModule module, Provider<AuthIDModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public CircularAuth.Model get() {
    return providePresenter();
  }

  public CircularAuth.Model providePresenter() {
    // The provider is consulted before provideModel runs, and a null from provideModel becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthIDPresenterFactory create(
      AuthIdModule module, Provider<AuthIDModel> modelProvider) {
    return new AuthIDPresenterFactory(module, modelProvider);
  }
}
