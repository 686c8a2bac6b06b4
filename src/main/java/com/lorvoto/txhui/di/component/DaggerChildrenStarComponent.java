/*
 * Connects the children star fragment to its presenter through a chain of providers. A Builder
 * gathers a ChildrenStarPresenter2 module through childrenStarModule() and an AppComponent, and
 * build() refuses to proceed without both. initialize() creates six forwarders over the
 * AppComponent, then layers cached providers for the model, contract model, contract view and
 * presenter on top. inject() fetches the presenter once per component and sets it on the fragment
 * through BaseFragment_MembersInjector.
 */
package com.lorvoto.txhui.di.component;

import android.app.Application;

import com.lorvoto.txhui.di.module.ChildrenStarPresenter2;
import com.lorvoto.txhui.di.module.ChildrenStarContractViewFactory;
import com.lorvoto.txhui.di.module.ChildrenStarContractModelFactory;
import com.lorvoto.txhui.mvp.contract.ChildrenStarContract;
import com.lorvoto.txhui.mvp.model.ChildrenStarModel;
import com.lorvoto.txhui.mvp.model.ChildrenStarModel_Factory;
import com.lorvoto.txhui.mvp.presenter.ChildrenStarPresenter;
import com.lorvoto.txhui.mvp.presenter.ChildrenStarPresenter_Factory;
import com.lorvoto.txhui.mvp.ui.fragment.ChildrenStarFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Everything cached lives inside this instance. Fragments injected through it share one presenter,
 * one model and one view, while a second component would build its own.
 */
public final class DaggerChildrenStarComponent implements ChildrenStarComponentApi {
    /**
     * One ChildrenStarModel per component, built on first demand from the repository manager, Gson
     * and Application providers.
     */
    private Provider<ChildrenStarModel> modelProvider;
    /**
     * The module turns the cached model into ChildrenStarContract.Model, so both names point to
     * one model object.
     */
    private Provider<ChildrenStarContract.Model> contractModelProvider;
    /**
     * Cached View contract obtained from the module and handed to the presenter.
     */
    private Provider<ChildrenStarContract.View> contractViewProvider;
    /**
     * This and the other AppComponent-backed fields are uncached forwarders. Each get() asks the
     * AppComponent again.
     */
    private ErrorHandlerProvider errorHandlerProvider;
    private ApplicationProvider applicationProvider;
    private ImageLoaderProvider imageLoaderProvider;
    private RepositoryManagerProvider repositoryManagerProvider;
    private Provider<ChildrenStarPresenter> presenterProvider;
    private GsonProvider gsonProvider;
    /**
     * Forwards appComponent.appManager() and fills the presenter's final parameter.
     */
    private CacheProvider cacheProvider;

    /**
     * Private constructor. Instances exist only after Builder.build() has checked both inputs.
     */
    private DaggerChildrenStarComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * A factory captures whatever provider field values exist when it is created, so every
     * dependency is assigned on an earlier line. The model needs repositoryManagerProvider,
     * gsonProvider and applicationProvider; the presenter needs the contract model, view and four
     * AppComponent providers.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
      this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
      this.gsonProvider = new GsonProvider(builder.appComponent);
      this.applicationProvider = new ApplicationProvider(builder.appComponent);
      // Creating the factory fetches nothing. The AppComponent is first asked only when the model
      // is needed.
      this.modelProvider = DoubleCheck.provider(ChildrenStarModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
      // builder.module is read here and again for the view, so one module instance serves both.
      this.contractModelProvider =
          DoubleCheck.provider(ChildrenStarContractModelFactory.create(builder.module, modelProvider));
      this.contractViewProvider =
          DoubleCheck.provider(ChildrenStarContractViewFactory.create(builder.module));
      this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
      this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
      this.cacheProvider = new CacheProvider(builder.appComponent);
      // The order follows the factory's parameters: contract model, view, error handler,
      // Application, image loader, AppManager.
      this.presenterProvider = DoubleCheck.provider(ChildrenStarPresenter_Factory.create(
          contractModelProvider,
          contractViewProvider,
          errorHandlerProvider,
          applicationProvider,
          imageLoaderProvider,
          cacheProvider));
    }

    @Override
    public void inject(ChildrenStarFragment fragment) {
        // Entry point declared by ChildrenStarComponentApi. It forwards and drops the helper's
        // return value.
        injectChildrenStarFragment(fragment);
    }

    private ChildrenStarFragment injectChildrenStarFragment(ChildrenStarFragment instance) {
        // get() triggers the whole chain on the first injection. Later injections through this
        // component reuse the same presenter.
        com.jess.arms.base.BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    /**
     * Exposes the AppComponent's Application to the model and presenter factories.
     */
    private static class ApplicationProvider implements Provider<Application> {
        private final com.jess.arms.di.component.AppComponent appComponent;

        ApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            // Fails with NullPointerException and this message if the AppComponent returns null,
            // at the moment get() is called.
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

    /**
     * Returns the AppManager from the AppComponent on each call.
     */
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
     * Holds the module and AppComponent. Setters reject null immediately, and a second call
     * replaces the first value.
     */
    public static final class Builder {
        private com.jess.arms.di.component.AppComponent appComponent;

        private ChildrenStarPresenter2 module;

        private Builder() {
        }

        /**
         * The module is checked before the AppComponent, so a builder with neither set reports
         * ChildrenStarPresenter2 as missing.
         */
        public ChildrenStarComponentApi build() {
            if (module == null) {
                throw new IllegalStateException(ChildrenStarPresenter2.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
            }
            // Hands over this builder. The component copies what it needs into providers during
            // construction.
            return new DaggerChildrenStarComponent(this);
        }

        /**
         * Stores the module used for both the contract model and the view. A null argument throws
         * NullPointerException here.
         */
        public Builder childrenStarModule(ChildrenStarPresenter2 childrenStarPresenter2) {
            this.module = Preconditions.checkNotNull(childrenStarPresenter2);
            return this;
        }

        public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
            // Rejects a null AppComponent with NullPointerException before build() can report it
            // as missing.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
