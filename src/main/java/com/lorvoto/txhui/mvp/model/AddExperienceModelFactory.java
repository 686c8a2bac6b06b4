/*
 * Produces AddExperienceModel objects from providers of a repository manager, a Gson and the
 * Application, kept in final fields. get() is the Factory entry point and simply calls
 * createModel. That method pulls a value from each provider on that call and constructs a fresh
 * model, so no instance is kept between calls.
 */
package com.lorvoto.txhui.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddExperienceModelFactory implements Factory<AddExperienceModel>
{
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;
  
  @Override
  public AddExperienceModel get()
  {
    return createModel();
  }
  
  public AddExperienceModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }
  
  /**
   * Arguments pass in constructor order: com.jess.arms.integration.IRepositoryManager, then Gson, then Application.
   */
  public AddExperienceModel createModel()
  {
    return new AddExperienceModel(this.repositoryManagerProvider.get(), this.gsonProvider.get(), this.applicationProvider.get());
  }
  
  /**
   * Static shortcut that only forwards the three providers to the constructor.
   */
  public static AddExperienceModelFactory create(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    return new AddExperienceModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
