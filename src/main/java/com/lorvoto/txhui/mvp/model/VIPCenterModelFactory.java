/*
 * Creates VIPCenterModel objects from providers of a repository manager, a Gson and the
 * Application, kept in final fields. get() forwards to createModel, which asks each provider for a
 * value at that moment and passes the three to a new model. Every get() therefore returns a fresh
 * instance.
 */
package com.lorvoto.txhui.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VIPCenterModelFactory implements Factory<VIPCenterModel>
{
  /**
   * Final, so these inputs cannot change after construction.
   */
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;
  
  @Override
  public VIPCenterModel get()
  {
    return createModel();
  }
  
  public VIPCenterModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }
  
  /**
   * Provider values are passed in constructor order: com.jess.arms.integration.IRepositoryManager, Gson, Application.
   */
  public VIPCenterModel createModel()
  {
    return new VIPCenterModel(this.repositoryManagerProvider.get(), this.gsonProvider.get(), this.applicationProvider.get());
  }
  
  /**
   * Same effect as calling the constructor.
   */
  public static VIPCenterModelFactory create(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    return new VIPCenterModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
