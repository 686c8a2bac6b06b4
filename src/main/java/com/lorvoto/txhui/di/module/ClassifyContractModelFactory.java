package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ClassifyContract;
import com.lorvoto.txhui.mvp.model.ClassifyModel;

/**
 * Supplies ClassifyContract.Model by passing a ClassifyModel through the module's castModel.
 */
@SuppressWarnings("all")
public final class ClassifyContractModelFactory implements a.a.b<ClassifyContract.Model> {
  private final ClassifyPresenter2 module;

  private final javax.a.a_2<ClassifyModel> modelProvider;

  public ClassifyContractModelFactory(
      ClassifyPresenter2 module, javax.a.a_2<ClassifyModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ClassifyContract.Model b() {
    return provideModel();
  }

  /**
   * Asks modelProvider for a model on every call; a null module or provider fails here, not when
   * stored.
   */
  public ClassifyContract.Model provideModel() {
    return a.a.c.a(module.castModel(modelProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ClassifyContractModelFactory create(
      ClassifyPresenter2 module, javax.a.a_2<ClassifyModel> modelProvider) {
    return new ClassifyContractModelFactory(module, modelProvider);
  }
}
