/*
 * Supplies CircularAuth.View2 to Dagger by asking AuthIdModule.getView() on each get(). The module
 * reference is the only field.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.CircularAuth;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthIDViewFactory implements Factory<CircularAuth.View2> {
  private final AuthIdModule module;

  public AuthIDViewFactory(AuthIdModule module) {
    this.module = module;
  }

  @Override
  public CircularAuth.View2 get() {
    return provideView();
  }

  public CircularAuth.View2 provideView() {
    // Fails with a NullPointerException and this message when getView() yields null.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthIDViewFactory create(AuthIdModule module) {
    return new AuthIDViewFactory(module);
  }
}
