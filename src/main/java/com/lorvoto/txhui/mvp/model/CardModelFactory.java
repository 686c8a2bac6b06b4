/*
 * Supplies CardModel instances built from three providers kept in final fields: repository
 * manager, Gson and Application. get() calls createModel, which reads every provider on each call
 * and constructs a new model from the three values. As a result, the factory returns a different
 * model object each time.
 */
package com.lorvoto.txhui.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardModelFactory implements Factory<CardModel>
{
  private final Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;
  
  @Override
  public CardModel get()
  {
    // Implements the Factory contract by delegating; createModel can also be called directly.
    return createModel();
  }
  
  public CardModelFactory(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }
  
  /**
   * Provider values are passed in constructor order: com.jess.arms.integration.IRepositoryManager, Gson, Application.
   */
  public CardModel createModel()
  {
    return new CardModel(this.repositoryManagerProvider.get(), this.gsonProvider.get(), this.applicationProvider.get());
  }
  
  /**
   * Static form of the constructor; it adds no checks of its own.
   */
  public static CardModelFactory create(Provider<com.jess.arms.integration.IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider)
  {
    return new CardModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
