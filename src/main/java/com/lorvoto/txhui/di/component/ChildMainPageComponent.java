/*
 * Connects the child main page fragment to its presenter. A Builder collects a ChildMainPageModule
 * and an AppComponent, and build() checks both before the constructor's initialize() links the
 * providers. Six small nested providers forward to the AppComponent. The model, contract model,
 * contract view and presenter providers are layered on top of them, and each of those four is
 * cached. inject() pulls the presenter out of that chain and stores it in the fragment through
 * BaseFragment_MembersInjector, so a fragment can only be injected after build() has returned.
 */
package com.lorvoto.txhui.di.component;

import android.app.Application;

import com.lorvoto.txhui.di.module.ChildMainPageModule;
import com.lorvoto.txhui.di.module.IContractViewFactory;
import com.lorvoto.txhui.di.module.ChildMainPagePresenterFactory;
import com.lorvoto.txhui.mvp.contract.ChildMainPageContract;
import com.lorvoto.txhui.mvp.model.ChildMainPageModel;
import com.lorvoto.txhui.mvp.model.ChildMainPageModelFactory;
import com.lorvoto.txhui.mvp.presenter.ChildMainPagePresenter;
import com.lorvoto.txhui.mvp.presenter.ChildMainPagePresenter_Factory;
import com.lorvoto.txhui.mvp.ui.fragment.ChildMainPageFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each instance owns its own provider graph. The cached model and presenter therefore live as long
 * as this component object and are shared by every fragment injected through it.
 */
public final class ChildMainPageComponent implements ChildMainPageComponentApi {
    /**
     * Cached: the first get() builds one ChildMainPageModel from the repository manager, Gson and
     * Application providers, and later calls return that same object.
     */
    private Provider<ChildMainPageModel> modelProvider;
    private Provider<ChildMainPageContract.Model> contractModelProvider;
    /**
     * Cached view built from the module alone. The presenter receives it as its View2 contract.
     */
    private Provider<ChildMainPageContract.View2> contractViewProvider;
    /**
     * This and the other AppComponent-backed providers are not cached. Each get() asks the
     * AppComponent again and throws NullPointerException if it returns null.
     */
    private ErrorHandlerProvider errorHandlerProvider;
    private ApplicationProvider applicationProvider;
    private ImageLoaderProvider imageLoaderProvider;
    private RepositoryManagerProvider repositoryManagerProvider;
    private Provider<ChildMainPagePresenter> presenterProvider;
    private GsonProvider gsonProvider;
    /**
     * Supplies the AppManager from the AppComponent. It is the last argument passed to the
     * presenter factory.
     */
    private CacheProvider cacheProvider;

    /**
     * Private, so instances come only from Builder.build(), which has already rejected a missing
     * module or AppComponent.
     */
    private ChildMainPageComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * Assigns providers in dependency order. A field read before it is set is still null, and the
     * factory would keep that null. For example, the model line reads repositoryManagerProvider,
     * gsonProvider and applicationProvider, so those three are assigned first.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
      this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
      this.gsonProvider = new GsonProvider(builder.appComponent);
      this.applicationProvider = new ApplicationProvider(builder.appComponent);
      // The factory only keeps the three providers. Nothing is fetched from the AppComponent until
      // the model is first requested.
      this.modelProvider = DoubleCheck.provider(ChildMainPageModelFactory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
      // The module turns the cached model into the contract model, so a single model object backs
      // it.
      this.contractModelProvider =
          DoubleCheck.provider(ChildMainPagePresenterFactory.create(builder.module, modelProvider));
      this.contractViewProvider = DoubleCheck.provider(IContractViewFactory.create(builder.module));
      this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
      this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
      this.cacheProvider = new CacheProvider(builder.appComponent);
      // Arguments must follow the factory's create() parameters: contract model, view, error
      // handler, Application, image loader, AppManager.
      this.presenterProvider = DoubleCheck.provider(ChildMainPagePresenter_Factory.create(
          contractModelProvider,
          contractViewProvider,
          errorHandlerProvider,
          applicationProvider,
          imageLoaderProvider,
          cacheProvider));
    }

    @Override
    public void inject(ChildMainPageFragment fragment) {
      // Delegates to the private helper. The instance it returns is not used here.
      injectChildMainPageFragment(fragment);
    }

    private ChildMainPageFragment injectChildMainPageFragment(ChildMainPageFragment instance) {
      // On the first injection only, get() builds the presenter and, through it, the model,
      // contract model and view. A second fragment injected through this same component receives
      // the same presenter object.
      com.jess.arms.base.BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
      return instance;
    }

    /**
     * Adapts AppComponent.application() to a Provider so the model and presenter factories can
     * share it.
     */
    private static class ApplicationProvider implements Provider<Application> {
      private final com.jess.arms.di.component.AppComponent appComponent;

      ApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Application get() {
        // checkNotNull turns a null from the AppComponent into a NullPointerException carrying
        // this message. That happens when get() is called, not at build time.
        return Preconditions.checkNotNull(
            appComponent.application(), "Cannot return null from a non-@Nullable component method");
      }
    }

    private static class ImageLoaderProvider implements Provider<com.jess.arms.http.imageloader.ImageLoader> {
      private final com.jess.arms.di.component.AppComponent appComponent;

      ImageLoaderProvider(com.jess.arms.di.component.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public com.jess.arms.http.imageloader.ImageLoader get() {
        return Preconditions.checkNotNull(
            appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
      }
    }

    private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
      private final com.jess.arms.di.component.AppComponent appComponent;

      ErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RxErrorHandler get() {
        return Preconditions.checkNotNull(
            appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
      }
    }

    private static class CacheProvider implements Provider<com.jess.arms.integration.AppManager> {
      private final com.jess.arms.di.component.AppComponent appComponent;

      CacheProvider(com.jess.arms.di.component.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public com.jess.arms.integration.AppManager get() {
        return Preconditions.checkNotNull(
            appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
      }
    }

    private static class GsonProvider implements Provider<com.google.gson.Gson> {
      private final com.jess.arms.di.component.AppComponent appComponent;

      GsonProvider(com.jess.arms.di.component.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public com.google.gson.Gson get() {
        return Preconditions.checkNotNull(
            appComponent.gson(), "Cannot return null from a non-@Nullable component method");
      }
    }

    private static class RepositoryManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
      private final com.jess.arms.di.component.AppComponent appComponent;

      RepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public com.jess.arms.integration.IRepositoryManager get() {
        return Preconditions.checkNotNull(
            appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
      }
    }

  /**
   * Collects the two required inputs. Each setter rejects null at once, and calling a setter twice
   * keeps only the last value.
   */
  public static final class Builder {
    private com.jess.arms.di.component.AppComponent appComponent;

    private ChildMainPageModule module;

    private Builder() {}

    /**
     * The module is checked first, so if both inputs are missing the exception names the module.
     */
    public ChildMainPageComponentApi build() {
      if (module == null) {
        throw new IllegalStateException(ChildMainPageModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself. The component reads the builder's fields only inside the
      // constructor's initialize() call.
      return new ChildMainPageComponent(this);
    }

    public Builder module(ChildMainPageModule module) {
      // A null argument throws NullPointerException here, before build() could report the module
      // as missing.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
    
    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
