/*
 * Produces CircularDetailModel instances from a repository manager, a Gson and the Application,
 * each taken from a provider held since construction. The static create and the public constructor
 * do the same thing. Each get() queries every provider again, so any sharing of dependencies comes
 * from the providers' scope.
 */
package com.lorvoto.txhui.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for CircularDetailModel. Every get() returns a newly constructed model;
 * CircularDetailComponent caches it once per component.
 */
public final class CircularDetailModel_Factory implements Factory<CircularDetailModel> {
  /**
   * Held as providers; none is asked for a value until get() is called.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public CircularDetailModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CircularDetailModel get() {
    // Argument order must match the CircularDetailModel constructor: repository manager, Gson,
    // then Application.
    return new CircularDetailModel(repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static CircularDetailModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new CircularDetailModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
