/*
 * Creates AuthIDModel objects from stored providers of a repository manager, a Gson and the
 * Application. The constructor or the static create records the providers. get() forwards to
 * createModel, which obtains one value from each provider per call and builds a new model, keeping
 * no cached copy.
 */
package com.lorvoto.txhui.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthIDModelFactory implements Factory<AuthIDModel>
{
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;
  
  @Override
  public AuthIDModel get()
  {
    // Repeated calls give separate model objects, one per call.
    return createModel();
  }
  
  /**
   * The providers are only saved here, not invoked.
   */
  public AuthIDModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }
  
  /**
   * Arguments follow constructor order: com.jess.arms.integration.IRepositoryManager, Gson, Application.
   */
  public AuthIDModel createModel()
  {
    return new AuthIDModel(this.repositoryManagerProvider.get(), this.gsonProvider.get(), this.applicationProvider.get());
  }
  
  public static AuthIDModelFactory create(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    return new AuthIDModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
