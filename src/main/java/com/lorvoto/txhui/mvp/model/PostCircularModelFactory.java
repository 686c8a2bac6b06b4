/*
 * Produces PostCircularModel objects from three providers held in final fields: a repository
 * manager, a Gson and the Application. get() forwards to createModel, which asks each provider for
 * a value on that call and builds a new model from the three. Every get() therefore yields a
 * separate instance.
 */
package com.lorvoto.txhui.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostCircularModelFactory implements Factory<PostCircularModel>
{
  /**
   * Final, so the factory's dependencies stay fixed after construction.
   */
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;
  
  @Override
  public PostCircularModel get()
  {
    return createModel();
  }
  
  public PostCircularModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }
  
  /**
   * Provider order must match the constructor: com.jess.arms.integration.IRepositoryManager, Gson, Application.
   */
  public PostCircularModel createModel()
  {
    return new PostCircularModel(this.repositoryManagerProvider.get(), this.gsonProvider.get(), this.applicationProvider.get());
  }
  
  /**
   * Static alternative to the constructor, taking identical arguments.
   */
  public static PostCircularModelFactory create(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    return new PostCircularModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
