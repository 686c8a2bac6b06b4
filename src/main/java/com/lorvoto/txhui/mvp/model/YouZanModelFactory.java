/*
 * Produces YouZanModel instances from stored providers of a repository manager, a Gson and the
 * Application. The constructor and the static create only keep the providers. get() calls
 * createModel, which reads each provider on that call and constructs a fresh model, so no instance
 * is held here.
 */
package com.lorvoto.txhui.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class YouZanModelFactory implements Factory<YouZanModel>
{
  /**
   * Final, so the dependencies stay fixed once set.
   */
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;
  
  @Override
  public YouZanModel get()
  {
    // Returns a new model on every call.
    return createModel();
  }
  
  public YouZanModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }
  
  /**
   * Arguments are in constructor order: com.jess.arms.integration.IRepositoryManager, Gson, Application.
   */
  public YouZanModel createModel()
  {
    return new YouZanModel(this.repositoryManagerProvider.get(), this.gsonProvider.get(), this.applicationProvider.get());
  }
  
  /**
   * Static alternative to the constructor.
   */
  public static YouZanModelFactory create(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    return new YouZanModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
