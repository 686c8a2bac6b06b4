/*
 * Supplies PhotoList.View2 to Dagger by calling AllPhotoModule.getView() on every get(), with the
 * module as its only state.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.PhotoList;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AllPhotoViewFactory implements Factory<PhotoList.View2> {
  private final AllPhotoModule module;

  public AllPhotoViewFactory(AllPhotoModule module) {
    this.module = module;
  }

  @Override
  public PhotoList.View2 get() {
    return provideView();
  }

  public PhotoList.View2 provideView() {
    // A null view from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AllPhotoViewFactory create(AllPhotoModule module) {
    return new AllPhotoViewFactory(module);
  }
}
