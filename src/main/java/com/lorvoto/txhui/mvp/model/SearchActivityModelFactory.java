/*
 * Supplies SearchActivityModel objects built from a repository manager, a Gson and the
 * Application, each taken from a provider stored at construction. get() delegates to createModel,
 * which calls the three providers anew every time and passes their values to a new model, keeping
 * no model between calls.
 */
package com.lorvoto.txhui.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchActivityModelFactory implements Factory<SearchActivityModel>
{
  /**
   * Kept as a provider rather than a resolved value, so it is consulted on each creation.
   */
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;
  
  @Override
  public SearchActivityModel get()
  {
    return createModel();
  }
  
  public SearchActivityModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }
  
  /**
   * Provider values are passed in constructor order: com.jess.arms.integration.IRepositoryManager, Gson, Application.
   */
  public SearchActivityModel createModel()
  {
    return new SearchActivityModel(this.repositoryManagerProvider.get(), this.gsonProvider.get(), this.applicationProvider.get());
  }
  
  /**
   * Static wrapper over the constructor.
   */
  public static SearchActivityModelFactory create(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    return new SearchActivityModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
