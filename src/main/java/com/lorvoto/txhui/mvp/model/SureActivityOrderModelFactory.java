/*
 * Supplies SureActivityOrderModel objects built from a repository manager, a Gson and the
 * Application, each read through a provider saved at construction. get() delegates to createModel,
 * which calls all three providers on every request and constructs a new model from their values,
 * so the factory stores no model.
 */
package com.lorvoto.txhui.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SureActivityOrderModelFactory implements Factory<SureActivityOrderModel>
{
  /**
   * Set once by the constructor and never reassigned.
   */
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;
  
  @Override
  public SureActivityOrderModel get()
  {
    // Each call returns a different model object.
    return createModel();
  }
  
  public SureActivityOrderModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }
  
  /**
   * Arguments are passed in constructor order: com.jess.arms.integration.IRepositoryManager, Gson, Application.
   */
  public SureActivityOrderModel createModel()
  {
    return new SureActivityOrderModel(this.repositoryManagerProvider.get(), this.gsonProvider.get(), this.applicationProvider.get());
  }
  
  /**
   * Forwards the three providers unchanged to the constructor.
   */
  public static SureActivityOrderModelFactory create(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    return new SureActivityOrderModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
