/*
 * Creates SearchChildModel instances from three providers in final fields: repository manager,
 * Gson and Application. Each get() runs createModel, which requests a value from every provider at
 * that moment and constructs a new model with them. The factory holds no model of its own.
 */
package com.lorvoto.txhui.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchChildModelFactory implements Factory<SearchChildModel>
{
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;
  
  @Override
  public SearchChildModel get()
  {
    // Successive calls produce distinct model objects.
    return createModel();
  }
  
  /**
   * Only stores the providers; none is called yet.
   */
  public SearchChildModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }
  
  /**
   * Constructor order must be kept: com.jess.arms.integration.IRepositoryManager, then Gson, then Application.
   */
  public SearchChildModel createModel()
  {
    return new SearchChildModel(this.repositoryManagerProvider.get(), this.gsonProvider.get(), this.applicationProvider.get());
  }
  
  /**
   * Same effect as the constructor.
   */
  public static SearchChildModelFactory create(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    return new SearchChildModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
