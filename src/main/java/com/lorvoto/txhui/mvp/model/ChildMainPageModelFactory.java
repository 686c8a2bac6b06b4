/*
 * Creates ChildMainPageModel instances on demand. The constructor and the static create only keep
 * three providers, for the repository manager, Gson and Application. Each get() runs createModel,
 * which takes a current value from every provider and constructs a new model with them, holding no
 * instance between calls.
 */
package com.lorvoto.txhui.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildMainPageModelFactory implements Factory<ChildMainPageModel>
{
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;
  
  @Override
  public ChildMainPageModel get()
  {
    // A caller that needs one shared model must keep the returned object itself.
    return createModel();
  }
  
  /**
   * Nothing is fetched from the providers here.
   */
  public ChildMainPageModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }
  
  /**
   * Arguments are in constructor order: com.jess.arms.integration.IRepositoryManager, then Gson, then Application.
   */
  public ChildMainPageModel createModel()
  {
    return new ChildMainPageModel(this.repositoryManagerProvider.get(), this.gsonProvider.get(), this.applicationProvider.get());
  }
  
  public static ChildMainPageModelFactory create(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    return new ChildMainPageModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
