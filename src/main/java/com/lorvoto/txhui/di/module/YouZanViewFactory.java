/*
 * Adapts YouZanPresenter2.getView() to Dagger's Factory interface so YouZanShop.View can be
 * requested through get() or provideView().
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.YouZanShop;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the YouZanShop.View from module.getView(), which is called again on every get().
 */
public final class YouZanViewFactory implements Factory<YouZanShop.View> {
  private final YouZanPresenter2 module;

  public YouZanViewFactory(YouZanPresenter2 module) {
    this.module = module;
  }

  @Override
  public YouZanShop.View get() {
    return provideView();
  }

  public YouZanShop.View provideView() {
    // A null from getView() makes checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, taking the same module.
   */
  public static YouZanViewFactory create(YouZanPresenter2 module) {
    return new YouZanViewFactory(module);
  }
}
