/*
 * Builds the object graph for the children info activity and injects its presenter. A Builder must
 * receive a ChildrenInfoPresenter2 module through childrenInfoModule() and an AppComponent before
 * build() succeeds. The component then chains six AppComponent-backed providers into a cached
 * model, contract model, contract view and presenter. Calling inject() on an activity triggers
 * that chain once and places the resulting presenter in the activity through
 * BaseActivity_MembersInjector.
 */
package com.lorvoto.txhui.di.component;

import android.app.Application;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.lorvoto.txhui.di.module.ChildrenInfoPresenter2;
import com.lorvoto.txhui.di.module.ChildrenInfoContractViewFactory;
import com.lorvoto.txhui.di.module.ChildrenInfoContractModelFactory;
import com.lorvoto.txhui.mvp.contract.ChildrenInfoContract;
import com.lorvoto.txhui.mvp.model.ChildrenInfoModel;
import com.lorvoto.txhui.mvp.model.ChildrenInfoModel_Factory;
import com.lorvoto.txhui.mvp.presenter.ChildrenInfoPresenter;
import com.lorvoto.txhui.mvp.presenter.ChildrenInfoPresenter_Factory;
import com.lorvoto.txhui.mvp.ui.activity.ChildrenInfoActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * State is per instance. Two components built from different builders create two separate models
 * and presenters, while activities injected through one component share one presenter.
 */
public final class DaggerChildrenInfoComponent implements ChildrenInfoComponentApi {
    /**
     * Lazily creates one ChildrenInfoModel per component from the repository manager, Gson and
     * Application providers.
     */
    private Provider<ChildrenInfoModel> modelProvider;
    /**
     * Produced by the module from modelProvider, so the contract model and the raw model refer to
     * the same cached model.
     */
    private Provider<ChildrenInfoContract.Model> contractModelProvider;
    /**
     * The module's View contract, cached so every get() returns the same view object.
     */
    private Provider<ChildrenInfoContract.View> contractViewProvider;
    /**
     * The AppComponent-backed providers are not cached. Each get() delegates again and rejects a
     * null result.
     */
    private ErrorHandlerProvider errorHandlerProvider;
    private ApplicationProvider applicationProvider;
    private ImageLoaderProvider imageLoaderProvider;
    private RepositoryManagerProvider repositoryManagerProvider;
    private Provider<ChildrenInfoPresenter> presenterProvider;
    private GsonProvider gsonProvider;
    /**
     * Returns the AppComponent's AppManager and feeds the presenter's final parameter.
     */
    private CacheProvider cacheProvider;

    /**
     * Only build() calls this, after checking both builder fields are set.
     */
    private DaggerChildrenInfoComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * Every provider passed to a factory is assigned on an earlier line. For example,
     * modelProvider is set before contractModelProvider uses it, and both come before
     * presenterProvider; reordering would hand a factory a null field.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
      this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
      this.gsonProvider = new GsonProvider(builder.appComponent);
      this.applicationProvider = new ApplicationProvider(builder.appComponent);
      // The factory holds the three providers and does not touch the AppComponent until the model
      // is requested.
      this.modelProvider = DoubleCheck.provider(ChildrenInfoModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
      // Uses the module held by the builder to adapt the model into ChildrenInfoContract.Model.
      this.contractModelProvider =
          DoubleCheck.provider(ChildrenInfoContractModelFactory.create(builder.module, modelProvider));
      this.contractViewProvider =
          DoubleCheck.provider(ChildrenInfoContractViewFactory.create(builder.module));
      this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
      this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
      this.cacheProvider = new CacheProvider(builder.appComponent);
      // Six inputs in the factory's declared order: contract model, view, error handler,
      // Application, image loader, AppManager.
      this.presenterProvider = DoubleCheck.provider(ChildrenInfoPresenter_Factory.create(
          contractModelProvider,
          contractViewProvider,
          errorHandlerProvider,
          applicationProvider,
          imageLoaderProvider,
          cacheProvider));
    }

    @Override
    public void inject(ChildrenInfoActivity activity) {
      // Implements the interface method by delegating. The returned activity is ignored.
      injectChildrenInfoActivity(activity);
    }

    private ChildrenInfoActivity injectChildrenInfoActivity(ChildrenInfoActivity instance) {
      // The first injection builds the presenter and everything it depends on. Later injections on
      // the same component get that same presenter.
      BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
      return instance;
    }

    /**
     * Lets the model and presenter factories read the Application through the Provider interface.
     */
    private static class ApplicationProvider implements Provider<Application> {
      private final com.jess.arms.di.component.AppComponent appComponent;

      ApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Application get() {
        // A null Application from the AppComponent becomes a NullPointerException with this
        // message.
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
     * Delegates to appComponent.appManager() each time get() is called.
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
     * Two required fields. The setters throw on null, and repeated calls overwrite.
     */
    public static final class Builder {
        private com.jess.arms.di.component.AppComponent appComponent;

        private ChildrenInfoPresenter2 module;

        private Builder() {
        }

        /**
         * Validates the module before the AppComponent. With both missing, the
         * IllegalStateException names ChildrenInfoPresenter2.
         */
        public ChildrenInfoComponentApi build() {
            if (module == null) {
                throw new IllegalStateException(ChildrenInfoPresenter2.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
            }
            // The component reads this builder's fields during construction only.
            return new DaggerChildrenInfoComponent(this);
        }

        /**
         * Sets the module that later supplies the contract model and view. A null argument throws
         * NullPointerException at once.
         */
        public Builder childrenInfoModule(ChildrenInfoPresenter2 childrenInfoPresenter2) {
            this.module = Preconditions.checkNotNull(childrenInfoPresenter2);
            return this;
        }

        /**
         * A null AppComponent is rejected here rather than at build().
         */
        public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
