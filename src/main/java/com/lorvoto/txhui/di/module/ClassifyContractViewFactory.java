/*
 * Makes the module's View2 injectable: get() forwards to provideView, which returns getView's
 * result after a null check.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ClassifyContract;

/**
 * Supplies ClassifyContract.View2 from the module's getView.
 */
@SuppressWarnings("all")
public final class ClassifyContractViewFactory implements dagger.internal.Factory<ClassifyContract.View2> {
  /**
   * The factory's only state; getView is asked again on every call.
   */
  private final ClassifyPresenter2 module;

  public ClassifyContractViewFactory(ClassifyPresenter2 module) {
    this.module = module;
  }

  @Override
  public ClassifyContract.View2 get() {
    return provideView();
  }

  public ClassifyContract.View2 provideView() {
    // A null view throws NullPointerException instead of being handed out.
    return dagger.internal.Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClassifyContractViewFactory create(ClassifyPresenter2 module) {
    return new ClassifyContractViewFactory(module);
  }
}
