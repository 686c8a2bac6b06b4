/*
 * Supplies VideoDetailModel objects from three providers in final fields: repository manager, Gson
 * and Application. Each get() runs createModel, which requests a current value from all three
 * providers and builds a new model with them. The factory keeps no model between calls.
 */
package com.lorvoto.txhui.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoDetailModelFactory implements Factory<VideoDetailModel>
{
  /**
   * Assigned once in the constructor and read on each creation.
   */
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;
  
  @Override
  public VideoDetailModel get()
  {
    // Successive calls return distinct models.
    return createModel();
  }
  
  public VideoDetailModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }
  
  /**
   * Provider order must match the constructor: com.jess.arms.integration.IRepositoryManager, Gson, Application.
   */
  public VideoDetailModel createModel()
  {
    return new VideoDetailModel(this.repositoryManagerProvider.get(), this.gsonProvider.get(), this.applicationProvider.get());
  }
  
  /**
   * Forwards directly to the constructor.
   */
  public static VideoDetailModelFactory create(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    return new VideoDetailModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
