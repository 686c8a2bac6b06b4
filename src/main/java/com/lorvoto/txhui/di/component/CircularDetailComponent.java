package com.lorvoto.txhui.di.component;

import android.app.Application;

import com.lorvoto.txhui.app.BaseActivity_MembersInjector;
import com.lorvoto.txhui.di.module.CircularDetailPresenter2;
import com.lorvoto.txhui.di.module.CircularDetailPresenter2_ContractViewFactory;
import com.lorvoto.txhui.di.module.CircularDetailPresenter2_PresenterFactory;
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
 * Provides CircularDetailActivity with its presenter, using a CircularDetailPresenter2 as the
 * module. Cached objects are scoped to this component instance, so each newly built component
 * starts with a fresh model, view and presenter.
 */
public final class CircularDetailComponent implements CircularDetailComponentApi {
    private Provider<CircularDetailModel> modelProvider;
    private Provider<CircularDetailContract.Model> contractModelProvider;
    private Provider<CircularDetailContract.View> contractViewProvider;
    private ErrorHandlerProvider errorHandlerProvider;
    private ApplicationProvider applicationProvider;
    private ImageLoaderProvider imageLoaderProvider;
    private RepositoryManagerProvider repositoryManagerProvider;
    private Provider<CircularDetailPresenter> presenterProvider;
    private GsonProvider gsonProvider;
    private CacheProvider cacheProvider;

    private CircularDetailComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * Each factory holds on to the providers passed to create(), so inputs must be assigned before
     * the factory that consumes them. Assigning one afterwards leaves the factory unaware of it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
      this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
      this.gsonProvider = new GsonProvider(builder.appComponent);
      this.applicationProvider = new ApplicationProvider(builder.appComponent);
      // Thread-safe single instance: the model is built on the first get() and the same object is
      // returned from then on.
      this.modelProvider = DoubleCheck.provider(CircularDetailModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
      // The contract model comes from the module plus the cached model. It is cached again so
      // every consumer in this component shares it.
      this.contractModelProvider =
          DoubleCheck.provider(CircularDetailPresenter2_PresenterFactory.create(builder.module, modelProvider));
      this.contractViewProvider =
          DoubleCheck.provider(CircularDetailPresenter2_ContractViewFactory.create(builder.module));
      // These are uncached adapters. Each get() calls appComponent again, so reuse of their values
      // is governed by appComponent.
      this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
      this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
      this.cacheProvider = new CacheProvider(builder.appComponent);
      // Cached per component. Every activity injected through one component instance receives this
      // same presenter.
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
      injectCircularDetailActivity(activity);
    }

    /**
     * Within this class, this get() is what first builds the presenter and the model and view
     * behind it. The activity passed in is returned as is.
     */
    private CircularDetailActivity injectCircularDetailActivity(CircularDetailActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
      return instance;
    }

    /**
     * Reads from appComponent on every get(). A null is reported as NullPointerException with the
     * message below at that moment, not during build().
     */
    private static class ApplicationProvider implements Provider<Application> {
      private final com.jess.arms.a.a.a_2 appComponent;

      ApplicationProvider(com.jess.arms.a.a.a_2 appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Application get() {
        return Preconditions.checkNotNull(
            appComponent.a(), "Cannot return null from a non-@Nullable component method");
      }
    }

    private static class ImageLoaderProvider implements Provider<com.jess.arms.http.imageloader.c> {
      private final com.jess.arms.a.a.a_2 appComponent;

      ImageLoaderProvider(com.jess.arms.a.a.a_2 appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public com.jess.arms.http.imageloader.c get() {
        return Preconditions.checkNotNull(
            appComponent.e(), "Cannot return null from a non-@Nullable component method");
      }
    }

    private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
      private final com.jess.arms.a.a.a_2 appComponent;

      ErrorHandlerProvider(com.jess.arms.a.a.a_2 appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RxErrorHandler get() {
        return Preconditions.checkNotNull(
            appComponent.d(), "Cannot return null from a non-@Nullable component method");
      }
    }

    private static class CacheProvider implements Provider<com.jess.arms.b.c> {
      private final com.jess.arms.a.a.a_2 appComponent;

      CacheProvider(com.jess.arms.a.a.a_2 appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public com.jess.arms.b.c get() {
        return Preconditions.checkNotNull(
            appComponent.b(), "Cannot return null from a non-@Nullable component method");
      }
    }

    private static class GsonProvider implements Provider<com.google.gson.e> {
      private final com.jess.arms.a.a.a_2 appComponent;

      GsonProvider(com.jess.arms.a.a.a_2 appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public com.google.gson.e get() {
        return Preconditions.checkNotNull(
            appComponent.g(), "Cannot return null from a non-@Nullable component method");
      }
    }

    private static class RepositoryManagerProvider implements Provider<com.jess.arms.b.g> {
      private final com.jess.arms.a.a.a_2 appComponent;

      RepositoryManagerProvider(com.jess.arms.a.a.a_2 appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public com.jess.arms.b.g get() {
        return Preconditions.checkNotNull(
            appComponent.c(), "Cannot return null from a non-@Nullable component method");
      }
    }

    /**
     * build() needs both the CircularDetailPresenter2 and appComponent. The module is checked
     * first, so if both are missing, only the module appears in the error.
     */
    public static final class Builder {
        private com.jess.arms.a.a.a_2 appComponent;

        private CircularDetailPresenter2 module;

        private Builder() {
        }

        public CircularDetailComponentApi build() {
            if (module == null) {
                throw new IllegalStateException(CircularDetailPresenter2.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
            }
            return new CircularDetailComponent(this);
        }

        /**
         * Null fails here straight away with NullPointerException. Calling it again overwrites the
         * stored module.
         */
        public Builder module(CircularDetailPresenter2 circularDetailPresenter2) {
            this.module = Preconditions.checkNotNull(circularDetailPresenter2);
            return this;
        }

        public Builder appComponent(com.jess.arms.a.a.a_2 appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
