/*
 * Builds ChildrenInfoModel instances for Dagger from three stored providers: a repository manager,
 * a Gson and the Application. The constructor only keeps the providers, and get() asks each of
 * them again on every call. Whether two models share a Gson or a repository manager therefore
 * depends on how those providers are scoped, not on this class.
 */
package com.lorvoto.txhui.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for ChildrenInfoModel. Every get() returns a newly constructed model; DaggerChildrenInfoComponent uses it.
 */
public final class ChildrenInfoModel_Factory implements Factory<ChildrenInfoModel> {
  /**
   * Providers rather than resolved values, so nothing is resolved until get() runs.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public ChildrenInfoModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ChildrenInfoModel get() {
    // The arguments follow the order the model's constructor takes: repository manager, Gson,
    // Application.
    return new ChildrenInfoModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static ChildrenInfoModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new ChildrenInfoModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
