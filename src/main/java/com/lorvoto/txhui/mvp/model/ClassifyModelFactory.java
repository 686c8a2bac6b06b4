/*
 * Creates ClassifyModel objects for Dagger out of a repository manager, a Gson and the
 * Application. The constructor only stores the three providers. Each get() pulls a value from each
 * of them and hands the values to the model's constructor, so the providers' scope decides what
 * models share.
 */
package com.lorvoto.txhui.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for ClassifyModel: a new model from the three providers on each get().
 */
public final class ClassifyModelFactory implements Factory<ClassifyModel> {
  /**
   * Providers, not values: nothing is resolved before the first get().
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public ClassifyModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ClassifyModel get() {
    // Values are passed in the model constructor's order: repository manager, Gson, Application.
    return new ClassifyModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static ClassifyModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new ClassifyModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
