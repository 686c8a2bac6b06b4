/*
 * Makes UserModel instances from three stored providers: repository manager, Gson and Application.
 * The constructor and the static create only keep the providers. get() runs createModel, which
 * reads each provider on that call and builds a new model, holding none between calls.
 */
package com.lorvoto.txhui.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModelFactory implements Factory<UserModel>
{
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;
  
  @Override
  public UserModel get()
  {
    // Repeated calls give distinct UserModel objects.
    return createModel();
  }
  
  /**
   * Providers are recorded here but not called.
   */
  public UserModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }
  
  /**
   * Constructor order must be kept: com.jess.arms.integration.IRepositoryManager, Gson, Application.
   */
  public UserModel createModel()
  {
    return new UserModel(this.repositoryManagerProvider.get(), this.gsonProvider.get(), this.applicationProvider.get());
  }
  
  /**
   * Static shortcut to the constructor.
   */
  public static UserModelFactory create(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    return new UserModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
