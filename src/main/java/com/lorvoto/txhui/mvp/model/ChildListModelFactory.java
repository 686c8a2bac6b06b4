/*
 * Builds ChildListModel objects from a repository manager, a Gson and the Application, each
 * obtained through a provider saved at construction. get() delegates to createModel, which queries
 * all three providers on every call and hands their values to a new model, so no model is stored.
 */
package com.lorvoto.txhui.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChildListModelFactory implements Factory<ChildListModel>
{
  /**
   * Set once in the constructor and never reassigned.
   */
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;
  
  @Override
  public ChildListModel get()
  {
    return createModel();
  }
  
  public ChildListModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }
  
  /**
   * Constructor order must be kept: com.jess.arms.integration.IRepositoryManager, then Gson, then Application.
   */
  public ChildListModel createModel()
  {
    return new ChildListModel(this.repositoryManagerProvider.get(), this.gsonProvider.get(), this.applicationProvider.get());
  }
  
  /**
   * Forwards straight to the constructor with the same three providers.
   */
  public static ChildListModelFactory create(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    return new ChildListModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
