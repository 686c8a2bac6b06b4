/*
 * Exposes the AddChildPresenter2 module's view as a Dagger Factory. get() is routed through
 * provideView(), and the module is the sole field.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.AddChildContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies AddChildContract.View by asking module.getView() on every get().
 */
public final class AddChildViewFactory implements Factory<AddChildContract.View> {
  private final AddChildPresenter2 module;

  public AddChildViewFactory(AddChildPresenter2 module) {
    this.module = module;
  }

  @Override
  public AddChildContract.View get() {
    return provideView();
  }

  public AddChildContract.View provideView() {
    // A null from getView() is turned into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AddChildViewFactory create(AddChildPresenter2 module) {
    return new AddChildViewFactory(module);
  }
}
