/*
 * Supplies PhotoList.Model to Dagger. get() delegates to providePresenter(), which takes an
 * AllPhotoModel from modelProvider and passes it to AllPhotoModule.provideModel, and no result is
 * kept between calls.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.PhotoList;
import com.lorvoto.txhui.mvp.model.AllPhotoModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AllPhotoPresenterFactory implements Factory<PhotoList.Model> {
  private final AllPhotoModule module;
  private final Provider<AllPhotoModel> modelProvider;

  public AllPhotoPresenterFactory(
      AllPhotoModule module, Provider<AllPhotoModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public PhotoList.Model get() {
    return providePresenter();
  }

  public PhotoList.Model providePresenter() {
    // If provideModel returns null, checkNotNull throws a NullPointerException with this message
    // instead of returning the null.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, taking the same two arguments.
   */
  public static AllPhotoPresenterFactory create(
      AllPhotoModule module, Provider<AllPhotoModel> modelProvider) {
    return new AllPhotoPresenterFactory(module, modelProvider);
  }
}
