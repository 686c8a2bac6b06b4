/*
 * Builds the object graph that gives a SearchCircularActivity its presenter, from an app component
 * and a SearchCircularModule that the Builder must receive first. Small Provider classes read the
 * repository manager, Gson, application, error handler, image loader and app manager from the app
 * component. initialize() wires these into the model, then the contract's model and view from the
 * module, then the presenter. Those four are wrapped in DoubleCheck, so each is made at most once
 * per component instance. inject() then hands the cached presenter to the activity through the
 * base activity's members injector.
 */
package com.lorvoto.txhui.di.component;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.lorvoto.txhui.di.module.SearchCircularContractModelFactory;
import com.lorvoto.txhui.di.module.SearchCircularModule;
import com.lorvoto.txhui.di.module.SearchCircularViewFactory;
import com.lorvoto.txhui.mvp.contract.CircularSearchContract;
import com.lorvoto.txhui.mvp.model.SearchCircularModel;
import com.lorvoto.txhui.mvp.model.SearchCircularModelFactory;
import com.lorvoto.txhui.mvp.presenter.SearchCircularPresenter;
import com.lorvoto.txhui.mvp.presenter.SearchCircularPresenterFactory;
import com.lorvoto.txhui.mvp.ui.activity.SearchCircularActivity;

/**
 * Callers see only the SearchCircularActivityInjector that Builder.build() returns, since the
 * constructor is private.
 */
public final class DaggerSearchCircularComponent implements SearchCircularActivityInjector {
  private Provider<SearchCircularModel> modelProvider;

  private Provider<CircularSearchContract.Model> contractModelProvider;

  private ApplicationFactory applicationFactory;

  private Provider<CircularSearchContract.View> contractViewProvider;

  private GsonFactory gsonFactory;

  private CacheFactory cacheFactory;

  private ErrorHandlerFactory errorHandlerFactory;

  private ImageLoaderFactory imageLoaderFactory;

  private AppManagerFactory appManagerFactory;

  /**
   * This provider ends the chain. Nothing is built until its first get(), which then pulls on the
   * model and view providers above.
   */
  private Provider<SearchCircularPresenter> presenterProvider;

  private DaggerSearchCircularComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider must be created after the ones passed to it, so these assignments cannot be
   * reordered. A field passed while it is still unset would be captured as null. The module and
   * app component are read from the builder as they stand when build() runs.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.cacheFactory = new CacheFactory(builder.appComponent);
    this.gsonFactory = new GsonFactory(builder.appComponent);
    this.applicationFactory = new ApplicationFactory(builder.appComponent);
    // Repository manager, Gson and application come from the app component on each request. Only
    // the model built from them is cached.
    this.modelProvider = DoubleCheck.provider(SearchCircularModelFactory.create(cacheFactory, gsonFactory, applicationFactory));
    this.contractModelProvider = DoubleCheck.provider(SearchCircularContractModelFactory.create(builder.module, modelProvider));
    // The view is whatever the module holds. Caching it here means every request gets the same
    // view object.
    this.contractViewProvider = DoubleCheck.provider(SearchCircularViewFactory.create(builder.module));
    this.errorHandlerFactory = new ErrorHandlerFactory(builder.appComponent);
    this.imageLoaderFactory = new ImageLoaderFactory(builder.appComponent);
    this.appManagerFactory = new AppManagerFactory(builder.appComponent);
    // applicationFactory is shared with the model. The error handler, image loader and app manager
    // providers feed only the presenter.
    this.presenterProvider = DoubleCheck.provider(SearchCircularPresenterFactory.create(contractModelProvider, contractViewProvider, errorHandlerFactory, applicationFactory, imageLoaderFactory, appManagerFactory));
  }

  @Override
  public void inject(SearchCircularActivity activity) {
    injectActivity(activity);
  }

  /**
   * Calling inject again on the same component sets the same presenter instance, because
   * presenterProvider keeps its first result.
   */
  private SearchCircularActivity injectActivity(SearchCircularActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SearchCircularModule module;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both setters must have been called. The module is checked first, so if neither was set the
     * message names SearchCircularModule. Each build() makes a new component with its own cached
     * model, view and presenter.
     */
    public SearchCircularActivityInjector build() {
      if (module == null) {
        throw new IllegalStateException(SearchCircularModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchCircularComponent(this);
    }

    public Builder searchCircularModule(SearchCircularModule module) {
      // A null argument fails here with a NullPointerException rather than later at build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Not cached: each get() asks the app component again, and fails with a NullPointerException if
   * the app component returns null.
   */
  private static class CacheFactory implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    CacheFactory(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      return provide();
    }

    public com.jess.arms.integration.IRepositoryManager provide() {
      // The app component's result is passed to Preconditions.checkNotNull with a message stating that this method
      // must not return null.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonFactory implements Provider<com.google.gson.Gson> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    GsonFactory(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.gson.Gson get() {
      return provide();
    }

    public com.google.gson.Gson provide() {
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The only factory passed to both the model factory and the presenter factory.
   */
  private static class ApplicationFactory implements Provider<android.app.Application> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ApplicationFactory(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public android.app.Application get() {
      return provide();
    }

    public android.app.Application provide() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Follows the same pattern as the factories above: it delegates to one app component method and
   * rejects null.
   */
  private static class ErrorHandlerFactory implements Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ErrorHandlerFactory(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public me.jessyan.rxerrorhandler.core.RxErrorHandler get() {
      return provide();
    }

    public me.jessyan.rxerrorhandler.core.RxErrorHandler provide() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderFactory implements Provider<com.jess.arms.http.imageloader.ImageLoader> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ImageLoaderFactory(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.ImageLoader get() {
      return provide();
    }

    public com.jess.arms.http.imageloader.ImageLoader provide() {
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerFactory implements Provider<com.jess.arms.integration.AppManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AppManagerFactory(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.AppManager get() {
      return provide();
    }

    public com.jess.arms.integration.AppManager provide() {
      // Nothing here runs when the component is built. appManager() is called only when a provider
      // chain asks for it.
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
