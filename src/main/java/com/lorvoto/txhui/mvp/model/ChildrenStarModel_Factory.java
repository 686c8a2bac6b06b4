/*
 * Supplies ChildrenStarModel instances to Dagger. Each get() pulls a repository manager, a Gson
 * and the Application from the providers stored at construction and passes them to the model's
 * constructor. Sharing of those dependencies between models is decided by the providers' own
 * scope.
 */
package com.lorvoto.txhui.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for ChildrenStarModel. Every get() returns a newly constructed model; DaggerChildrenStarComponent uses it.
 */
public final class ChildrenStarModel_Factory implements Factory<ChildrenStarModel> {
  /**
   * Stored as providers, so no dependency is requested while the factory is being built.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public ChildrenStarModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ChildrenStarModel get() {
    // Every call queries all three providers afresh, in the constructor's order.
    return new ChildrenStarModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static ChildrenStarModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new ChildrenStarModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
