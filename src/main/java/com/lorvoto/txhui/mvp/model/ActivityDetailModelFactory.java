/*
 * Builds ActivityDetailModel instances from three injected providers: a repository manager, a Gson
 * and the Application. The constructor and the static create only store the providers. Every get()
 * goes through createModel, which asks each provider for a value and passes all three to a new
 * model, so nothing is cached here.
 */
package com.lorvoto.txhui.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityDetailModelFactory implements Factory<ActivityDetailModel>
{
  /**
   * Final and set once; queried again every time a model is created.
   */
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;
  
  @Override
  public ActivityDetailModel get()
  {
    // Nothing is memoised, so repeated calls yield distinct model objects.
    return createModel();
  }
  
  public ActivityDetailModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }
  
  /**
   * Arguments go in constructor order: com.jess.arms.integration.IRepositoryManager, then Gson, then Application.
   */
  public ActivityDetailModel createModel()
  {
    return new ActivityDetailModel(this.repositoryManagerProvider.get(), this.gsonProvider.get(), this.applicationProvider.get());
  }
  
  public static ActivityDetailModelFactory create(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    return new ActivityDetailModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
