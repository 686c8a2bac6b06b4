/*
 * Builds SearchCircularModel objects from stored providers of a repository manager, a Gson and the
 * Application. The constructor and the static create only record the providers. get() forwards to
 * createModel, which gets one value from each provider per call and builds a new model, so nothing
 * is cached.
 */
package com.lorvoto.txhui.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchCircularModelFactory implements Factory<SearchCircularModel>
{
  /**
   * Final; assigned once and queried on every creation.
   */
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;
  
  @Override
  public SearchCircularModel get()
  {
    // Delegates to createModel, so each call yields a fresh model.
    return createModel();
  }
  
  public SearchCircularModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }
  
  /**
   * Arguments follow constructor order: com.jess.arms.integration.IRepositoryManager, Gson, Application.
   */
  public SearchCircularModel createModel()
  {
    return new SearchCircularModel(this.repositoryManagerProvider.get(), this.gsonProvider.get(), this.applicationProvider.get());
  }
  
  public static SearchCircularModelFactory create(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    return new SearchCircularModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
