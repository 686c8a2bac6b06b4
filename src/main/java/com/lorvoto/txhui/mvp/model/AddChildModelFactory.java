/*
 * Supplies AddChildModel instances by combining three stored providers: repository manager, Gson
 * and Application. Construction only records the providers. get() hands off to createModel, which
 * draws one value from each provider and builds a new model every time.
 */
package com.lorvoto.txhui.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddChildModelFactory implements Factory<AddChildModel>
{
  /**
   * All three provider fields are final, so the factory's inputs cannot change after construction.
   */
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;
  
  @Override
  public AddChildModel get()
  {
    return createModel();
  }
  
  public AddChildModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }
  
  /**
   * Constructor order must be kept: com.jess.arms.integration.IRepositoryManager, Gson, Application.
   */
  public AddChildModel createModel()
  {
    return new AddChildModel(this.repositoryManagerProvider.get(), this.gsonProvider.get(), this.applicationProvider.get());
  }
  
  /**
   * Gives the same result as calling the constructor, offered as a static alternative.
   */
  public static AddChildModelFactory create(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    return new AddChildModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
