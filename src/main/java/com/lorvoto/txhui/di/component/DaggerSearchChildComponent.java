/*
 * Builds the object graph that gives a SearchChildActivity its SearchChildPresenter. Builder
 * collects a SearchChildModule and an app component, and build passes both to initialize.
 * initialize wraps six app component services in small uncached providers and chains them into
 * cached providers for the model, the contract model and view, and the presenter. inject then
 * reads the presenter from the end of that chain and stores it on the activity. Both Builder
 * values must be set before build, so every provider exists before any inject call.
 */
package com.lorvoto.txhui.di.component;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.lorvoto.txhui.di.module.SearchChildContractModelFactory;
import com.lorvoto.txhui.di.module.SearchChildModule;
import com.lorvoto.txhui.di.module.SearchChildViewFactory;
import com.lorvoto.txhui.mvp.contract.ChildSearchContract;
import com.lorvoto.txhui.mvp.model.SearchChildModel;
import com.lorvoto.txhui.mvp.model.SearchChildModelFactory;
import com.lorvoto.txhui.mvp.presenter.SearchChildPresenter;
import com.lorvoto.txhui.mvp.presenter.SearchChildPresenterFactory;
import com.lorvoto.txhui.mvp.ui.activity.SearchChildActivity;

public final class DaggerSearchChildComponent implements SearchChildActivityInjector {
  /**
   * Wrapped in DoubleCheck, so the SearchChildModel is created on its first get and the same
   * instance is returned after that.
   */
  private Provider<SearchChildModel> modelProvider;

  private Provider<ChildSearchContract.Model> contractModelProvider;

  /**
   * Uncached and shared by the model chain and the presenter chain, so each get asks the app
   * component again.
   */
  private ApplicationFactory applicationFactory;

  private Provider<ChildSearchContract.View> contractViewProvider;

  private GsonFactory gsonFactory;

  private CacheFactory cacheFactory;

  private ErrorHandlerFactory errorHandlerFactory;

  private ImageLoaderFactory imageLoaderFactory;

  private AppManagerFactory appManagerFactory;

  /**
   * End of the provider chain: its first get builds the model, contract model, view and presenter,
   * and later calls return that same presenter.
   */
  private Provider<SearchChildPresenter> presenterProvider;

  private DaggerSearchChildComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each provider is created before any provider that takes it as an argument. For example, the
    // three factories here come before modelProvider, and the four model and view providers come
    // before presenterProvider; moving a line above its inputs would pass a null field to create.
    this.cacheFactory = new CacheFactory(builder.appComponent);
    this.gsonFactory = new GsonFactory(builder.appComponent);
    this.applicationFactory = new ApplicationFactory(builder.appComponent);
    this.modelProvider = DoubleCheck.provider(SearchChildModelFactory.create(cacheFactory, gsonFactory, applicationFactory));
    this.contractModelProvider = DoubleCheck.provider(SearchChildContractModelFactory.create(builder.module, modelProvider));
    // The view depends only on the module given to the builder and takes nothing from the app
    // component.
    this.contractViewProvider = DoubleCheck.provider(SearchChildViewFactory.create(builder.module));
    this.errorHandlerFactory = new ErrorHandlerFactory(builder.appComponent);
    this.imageLoaderFactory = new ImageLoaderFactory(builder.appComponent);
    this.appManagerFactory = new AppManagerFactory(builder.appComponent);
    // The error handler, image loader and app manager providers go in uncached. Only the presenter
    // built from them is cached, so after the first get this component never asks for them again.
    this.presenterProvider = DoubleCheck.provider(SearchChildPresenterFactory.create(contractModelProvider, contractViewProvider, errorHandlerFactory, applicationFactory, imageLoaderFactory, appManagerFactory));
  }

  @Override
  public void inject(SearchChildActivity activity) {
    injectActivity(activity);
  }

  private SearchChildActivity injectActivity(SearchChildActivity instance) {
    // Because presenterProvider is a DoubleCheck, a second inject on the same component receives
    // the same presenter instance as the first.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Setters return the builder for chaining. build accepts only a builder on which both setters
   * were called.
   */
  public static final class Builder {
    private SearchChildModule module;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {
    }

    public SearchChildActivityInjector build() {
      // A missing value fails here with IllegalStateException naming its type, not later as a null
      // inside a provider.
      if (module == null) {
        throw new IllegalStateException(SearchChildModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchChildComponent(this);
    }

    public Builder searchChildModule(SearchChildModule module) {
      // checkNotNull rejects null at once, so a null field in build can only mean this setter was
      // never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Passes the app component's repository manager through unchanged, as the first of the three
   * inputs to the model factory.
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
      // Runs on every get with no caching. A null from the app component throws
      // NullPointerException with this message instead of reaching the model.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the app component's Gson to the model factory, with the same non-null check as
   * CacheFactory.
   */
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
   * Feeds both the model factory and the presenter factory from a single instance.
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
   * Used only by the presenter factory. Like the other providers here, it fails with
   * NullPointerException if the app component returns null.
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

  /**
   * Supplies the app component's ImageLoader to the presenter, checked for null on each get.
   */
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

  /**
   * Supplies the app component's AppManager to the presenter, checked for null on each get.
   */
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
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
