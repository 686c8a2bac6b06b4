package com.lorvoto.txhui.di.module;

import com.lorvoto.txhui.mvp.contract.ActivityIndexContract;
import com.lorvoto.txhui.mvp.model.ActivityIndexModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ActivityIndexContract.Model despite the class name. Each get() takes a value from
 * modelProvider and passes it to module.castModel, and this class keeps no instance between calls.
 */
public final class ActivityIndexPresenterFactory implements Factory<ActivityIndexContract.Model> {
  private final ActivityIndexPresenter2 module;
  private final Provider<ActivityIndexModel> modelProvider;

  public ActivityIndexPresenterFactory(
      ActivityIndexPresenter2 module, Provider<ActivityIndexModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ActivityIndexContract.Model get() {
    return providePresenter();
  }

  public ActivityIndexContract.Model providePresenter() {
    // A null result is rejected with NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.castModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActivityIndexPresenterFactory create(
      ActivityIndexPresenter2 module, Provider<ActivityIndexModel> modelProvider) {
    return new ActivityIndexPresenterFactory(module, modelProvider);
  }
}
