/*
 * Creates ActivityIndexModel objects on request from stored providers of a repository manager, a
 * Gson and the Application. The providers are captured once, by the constructor or the equivalent
 * static create. get() delegates to createModel, which reads each provider afresh and wraps the
 * three values in a new model.
 */
package com.lorvoto.txhui.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityIndexModelFactory implements Factory<ActivityIndexModel>
{
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;
  
  @Override
  public ActivityIndexModel get()
  {
    // Each call returns a new instance; whether the injected values are shared depends on the
    // providers themselves.
    return createModel();
  }
  
  public ActivityIndexModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }
  
  /**
   * Provider values follow constructor order: com.jess.arms.integration.IRepositoryManager, Gson, Application.
   */
  public ActivityIndexModel createModel()
  {
    return new ActivityIndexModel(this.repositoryManagerProvider.get(), this.gsonProvider.get(), this.applicationProvider.get());
  }
  
  public static ActivityIndexModelFactory create(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    return new ActivityIndexModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
