/*
 * Builds ValidateModel instances from a repository manager, a Gson and the Application, each
 * obtained through a provider stored at construction. get() delegates to createModel, which
 * queries every provider per call and constructs a new model with the values, so nothing is
 * cached.
 */
package com.lorvoto.txhui.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidateModelFactory implements Factory<ValidateModel>
{
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;
  
  @Override
  public ValidateModel get()
  {
    // Each call yields a separate model object.
    return createModel();
  }
  
  /**
   * Only saves the providers; nothing is resolved here.
   */
  public ValidateModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }
  
  /**
   * Arguments follow constructor order: com.jess.arms.integration.IRepositoryManager, Gson, Application.
   */
  public ValidateModel createModel()
  {
    return new ValidateModel(this.repositoryManagerProvider.get(), this.gsonProvider.get(), this.applicationProvider.get());
  }
  
  /**
   * Static equivalent of the constructor.
   */
  public static ValidateModelFactory create(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    return new ValidateModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
