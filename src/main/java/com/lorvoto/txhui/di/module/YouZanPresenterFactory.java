/*
 * Supplies YouZanShop.Model to Dagger. get() forwards to providePresenter(), which takes a
 * YouZanModel from modelProvider and passes it through YouZanPresenter2.castModel, and nothing is
 * kept between calls.
 */
package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.YouZanShop;
import com.lorvoto.txhui.mvp.model.YouZanModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class YouZanPresenterFactory implements Factory<YouZanShop.Model> {
  private final YouZanPresenter2 module;
  private final Provider<YouZanModel> modelProvider;

  public YouZanPresenterFactory(YouZanPresenter2 module, Provider<YouZanModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public YouZanShop.Model get() {
    return providePresenter();
  }

  public YouZanShop.Model providePresenter() {
    // If castModel returns null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.castModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory equivalent to calling the constructor with the same module and provider.
   */
  public static YouZanPresenterFactory create(
      YouZanPresenter2 module, Provider<YouZanModel> modelProvider) {
    return new YouZanPresenterFactory(module, modelProvider);
  }
}
