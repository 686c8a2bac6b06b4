/*
 * Wires the circular detail activity to its presenter. Builder takes a CircularDetailPresenter2
 * module and an AppComponent, refuses to build without either, and hands itself to the component
 * constructor. initialize() then creates six pass-through providers over the AppComponent, plus
 * cached providers for the model, contract model, contract view and presenter. inject() asks the
 * presenter provider for its instance and writes it into the activity via
 * BaseActivity_MembersInjector, which creates the whole model and view chain on first use.
 */
package com.lorvoto.txhui.di.component;

import android.app.Application;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.lorvoto.txhui.di.module.CircularDetailPresenter2;
import com.lorvoto.txhui.di.module.CircularDetailContractViewFactory;
import com.lorvoto.txhui.di.module.CircularDetailContractModelFactory;
import com.lorvoto.txhui.mvp.contract.CircularDetailContract;
import com.lorvoto.txhui.mvp.model.CircularDetailModel;
import com.lorvoto.txhui.mvp.model.CircularDetailModel_Factory;
import com.lorvoto.txhui.mvp.presenter.CircularDetailPresenter;
import com.lorvoto.txhui.mvp.presenter.CircularDetailPresenter_Factory;
import com.lorvoto.txhui.mvp.ui.activity.CircularDetailActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * A single instance serves any number of activities. They all receive the same presenter, because
 * its provider is cached per component object.
 */
public final class CircularDetailComponent implements CircularDetailComponentApi {
    /**
     * Holds one CircularDetailModel per component, built lazily from the repository manager, Gson
     * and Application providers.
     */
    private Provider<CircularDetailModel> modelProvider;
    /**
     * Wraps the module's contract model, which is built from modelProvider, so it never creates a
     * second model.
     */
    private Provider<CircularDetailContract.Model> contractModelProvider;
    /**
     * The module produces the View contract that the presenter talks to. It is cached, so the
     * presenter and any later reader share one view object.
     */
    private Provider<CircularDetailContract.View> contractViewProvider;
    /**
     * This and the other AppComponent-backed providers are plain forwarders. Every get() calls the
     * AppComponent again.
     */
    private ErrorHandlerProvider errorHandlerProvider;
    private ApplicationProvider applicationProvider;
    private ImageLoaderProvider imageLoaderProvider;
    private RepositoryManagerProvider repositoryManagerProvider;
    private Provider<CircularDetailPresenter> presenterProvider;
    private GsonProvider gsonProvider;
    /**
     * Its get() returns the AppComponent's AppManager.
     */
    private CacheProvider cacheProvider;

    /**
     * Reachable only through Builder.build(). The builder's two fields are therefore non-null when
     * initialize() reads them.
     */
    private CircularDetailComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * Order matters because each factory captures the provider fields as they are at that moment.
     * The presenter line, for instance, needs contractModelProvider, contractViewProvider and four
     * AppComponent providers already assigned; moving it up would pass null providers in.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
      this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
      this.gsonProvider = new GsonProvider(builder.appComponent);
      this.applicationProvider = new ApplicationProvider(builder.appComponent);
      // Only the factory is built here. The model itself is made on the first get() through
      // DoubleCheck.
      this.modelProvider = DoubleCheck.provider(CircularDetailModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
      // Takes builder.module directly, so the module object the caller supplied is the one
      // consulted for the contract model.
      this.contractModelProvider =
          DoubleCheck.provider(CircularDetailContractModelFactory.create(builder.module, modelProvider));
      this.contractViewProvider =
          DoubleCheck.provider(CircularDetailContractViewFactory.create(builder.module));
      this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
      this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
      this.cacheProvider = new CacheProvider(builder.appComponent);
      // The six providers are passed in the order the presenter factory declares them, ending with
      // the error handler, Application, image loader and AppManager.
      this.presenterProvider = DoubleCheck.provider(CircularDetailPresenter_Factory.create(
          contractModelProvider,
          contractViewProvider,
          errorHandlerProvider,
          applicationProvider,
          imageLoaderProvider,
          cacheProvider));
    }

    @Override
    public void inject(CircularDetailActivity activity) {
      // Public entry point required by CircularDetailComponentApi. It forwards to the helper and
      // discards its return value.
      injectCircularDetailActivity(activity);
    }

    private CircularDetailActivity injectCircularDetailActivity(CircularDetailActivity instance) {
      // Assigns the activity's presenter field. The first call builds the presenter, and later
      // calls on this component reuse it.
      BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
      return instance;
    }

    /**
     * Reads the Application from the AppComponent on every get() call.
     */
    private static class ApplicationProvider implements Provider<Application> {
      private final com.jess.arms.di.component.AppComponent appComponent;

      ApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Application get() {
        // If the AppComponent returns null, this throws NullPointerException with the given
        // message instead of passing null on to a factory.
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
     * Forwards to appComponent.appManager() and supplies the presenter's last argument.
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
     * Holds the module and AppComponent until build(). Setting either again replaces the earlier
     * value.
     */
    public static final class Builder {
        private com.jess.arms.di.component.AppComponent appComponent;

        private CircularDetailPresenter2 module;

        private Builder() {
        }

        /**
         * Missing inputs fail here with IllegalStateException, checked module first. A builder
         * with neither set reports the CircularDetailPresenter2 class name.
         */
        public CircularDetailComponentApi build() {
            if (module == null) {
                throw new IllegalStateException(CircularDetailPresenter2.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
            }
            // The new component keeps no reference to the builder after initialize() has copied
            // what it needs into providers.
            return new CircularDetailComponent(this);
        }

        public Builder module(CircularDetailPresenter2 circularDetailPresenter2) {
            // Rejects null immediately with NullPointerException rather than waiting for build().
            this.module = Preconditions.checkNotNull(circularDetailPresenter2);
            return this;
        }

        /**
         * Stores the AppComponent. Despite the shared name, this is separate from the component's
         * private initialize(Builder), which runs later inside the constructor.
         */
        public Builder initialize(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
