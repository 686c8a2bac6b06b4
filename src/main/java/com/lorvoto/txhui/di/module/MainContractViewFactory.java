/*
 * Makes MainContract.MainView injectable from the module's getView; get() forwards to provideView.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.MainContract;

@SuppressWarnings("all")
public final class MainContractViewFactory
    implements dagger.internal.Factory<MainContract.MainView> {
  /**
   * Each request asks this module again; the factory stores no view.
   */
  private final MainPresenter2 module;

  public MainContractViewFactory(MainPresenter2 module) {
    this.module = module;
  }

  @Override
  public MainContract.MainView get() {
    return provideView();
  }

  public MainContract.MainView provideView() {
    // A null view throws NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainContractViewFactory create(MainPresenter2 module) {
    return new MainContractViewFactory(module);
  }
}
