/*
 * Makes AllPhotoModel instances from three injected providers held in final fields. Each get()
 * call runs createModel, which requests the repository manager, Gson and Application from their
 * providers at that moment and passes them to a new model. The factory itself holds no model.
 */
package com.lorvoto.txhui.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllPhotoModelFactory implements Factory<AllPhotoModel>
{
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;
  
  @Override
  public AllPhotoModel get()
  {
    return createModel();
  }
  
  /**
   * Stores the providers without calling them, so nothing is resolved until the first get().
   */
  public AllPhotoModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }
  
  /**
   * Provider order matches the constructor: com.jess.arms.integration.IRepositoryManager, Gson, Application.
   */
  public AllPhotoModel createModel()
  {
    return new AllPhotoModel(this.repositoryManagerProvider.get(), this.gsonProvider.get(), this.applicationProvider.get());
  }
  
  /**
   * Equivalent to calling the constructor.
   */
  public static AllPhotoModelFactory create(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    return new AllPhotoModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
