/*
 * Produces SettingModel instances from three providers held in final fields: a repository manager,
 * a Gson and the Application. get() calls createModel, which pulls a current value from each
 * provider and passes all three to a new model, so each call returns a separate instance.
 */
package com.lorvoto.txhui.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingModelFactory implements Factory<SettingModel>
{
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;
  
  @Override
  public SettingModel get()
  {
    // No instance is retained between calls.
    return createModel();
  }
  
  /**
   * Saves the providers without resolving them.
   */
  public SettingModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }
  
  /**
   * Provider order matches the constructor: com.jess.arms.integration.IRepositoryManager, Gson, Application.
   */
  public SettingModel createModel()
  {
    return new SettingModel(this.repositoryManagerProvider.get(), this.gsonProvider.get(), this.applicationProvider.get());
  }
  
  /**
   * Static equivalent of the constructor.
   */
  public static SettingModelFactory create(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    return new SettingModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
