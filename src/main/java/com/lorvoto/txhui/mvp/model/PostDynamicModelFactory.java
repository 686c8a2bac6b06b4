/*
 * Makes PostDynamicModel instances from stored providers of a repository manager, a Gson and the
 * Application. Construction only saves the providers. get() calls createModel, which reads all
 * three providers per call and constructs a fresh model, so no model is cached in this class.
 */
package com.lorvoto.txhui.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostDynamicModelFactory implements Factory<PostDynamicModel>
{
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;
  
  @Override
  public PostDynamicModel get()
  {
    // Returns a new object on each call.
    return createModel();
  }
  
  public PostDynamicModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }
  
  /**
   * Arguments pass in constructor order: com.jess.arms.integration.IRepositoryManager, Gson, Application.
   */
  public PostDynamicModel createModel()
  {
    return new PostDynamicModel(this.repositoryManagerProvider.get(), this.gsonProvider.get(), this.applicationProvider.get());
  }
  
  /**
   * Equivalent to the constructor; it only passes the three providers through.
   */
  public static PostDynamicModelFactory create(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    return new PostDynamicModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
