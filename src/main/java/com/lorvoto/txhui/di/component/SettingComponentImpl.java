/*
 * Builder takes a SettingModule, plus the app component through its setter named initialize. build
 * checks both values and runs the component's own initialize. That method wraps six app component
 * services in uncached providers and stacks cached providers on top of them for the model, the
 * module's contract model and view, and the presenter. inject reads the presenter from the top of
 * this stack. Nothing can be injected until build has succeeded, because that is the only place a
 * component is constructed.
 */
package com.lorvoto.txhui.di.component;

import com.lorvoto.txhui.di.module.SettingModule;
import com.lorvoto.txhui.mvp.contract.SettingContract;
import com.lorvoto.txhui.mvp.model.SettingModel;
import com.lorvoto.txhui.mvp.model.SettingModelFactory;
import com.lorvoto.txhui.mvp.presenter.SettingPresenter;
import com.lorvoto.txhui.mvp.presenter.SettingPresenterFactory;
import com.lorvoto.txhui.mvp.ui.activity.SettingActivity;

/**
 * Connects one SettingActivity to its presenter, using the SettingContract contract types.
 * Dependencies come from the app component or from the SettingModule set on Builder.
 */
public final class SettingComponentImpl implements SettingActivityInjector {
  /**
   * DoubleCheck creates the SettingModel once, on first use, and shares it with the contract model
   * lambda.
   */
  private javax.inject.Provider<SettingModel> modelProvider;

  private javax.inject.Provider<SettingContract.Model> contractModelProvider;

  private ApplicationFactory applicationFactory;

  /**
   * Typed as SettingContract.View2, the type returned by the module's getView and passed to the
   * presenter factory.
   */
  private javax.inject.Provider<SettingContract.View2> contractViewProvider;

  private GsonFactory gsonFactory;

  private CacheFactory cacheFactory;

  private ErrorHandlerFactory errorHandlerFactory;

  private ImageLoaderFactory imageLoaderFactory;

  private AppManagerFactory appManagerFactory;

  /**
   * Its first get resolves the whole stack; after that the cached presenter is returned without
   * touching the model, view or app component providers again.
   */
  private javax.inject.Provider<SettingPresenter> presenterProvider;

  private SettingComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each provider is built before anything that takes it as an argument. The three factories
    // must exist before modelProvider, and the model and view providers must exist before
    // presenterProvider.
    this.cacheFactory = new CacheFactory(builder.appComponent);
    this.gsonFactory = new GsonFactory(builder.appComponent);
    this.applicationFactory = new ApplicationFactory(builder.appComponent);
    this.modelProvider = dagger.internal.DoubleCheck.provider(SettingModelFactory.create(cacheFactory, gsonFactory, applicationFactory));
    // The lambda calls the module only on the first get and passes it the cached SettingModel.
    // builder.module is read at that moment rather than at build time, so the builder stays
    // reachable from this component.
    this.contractModelProvider = dagger.internal.DoubleCheck.provider(() -> builder.module.provideModel(modelProvider.get()));
    // The view comes from module.getView on the first get only, and that same view is returned on
    // each later get.
    this.contractViewProvider = dagger.internal.DoubleCheck.provider(() -> builder.module.getView());
    this.errorHandlerFactory = new ErrorHandlerFactory(builder.appComponent);
    this.imageLoaderFactory = new ImageLoaderFactory(builder.appComponent);
    this.appManagerFactory = new AppManagerFactory(builder.appComponent);
    // The error handler, image loader and app manager are passed uncached, but because the
    // presenter itself is cached, each one is requested at most once through this chain.
    this.presenterProvider = dagger.internal.DoubleCheck.provider(SettingPresenterFactory.create(contractModelProvider, contractViewProvider, errorHandlerFactory, applicationFactory, imageLoaderFactory, appManagerFactory));
  }

  @Override
  public void inject(SettingActivity activity) {
    injectActivity(activity);
  }

  private SettingActivity injectActivity(SettingActivity instance) {
    // Each inject call gets a presenter from presenterProvider and binds it to the given activity
    // through BaseActivity_MembersInjector.injectMPresenter.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    // The activity is returned for chaining, but inject discards it.
    return instance;
  }

  /**
   * Holds the two required inputs until build. Both setters reject null immediately, and build
   * rejects any value left unset.
   */
  public static final class Builder {
    private SettingModule module;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {
    }

    public SettingActivityInjector build() {
      // Missing values fail here with IllegalStateException naming their type, before any provider
      // is created.
      if (module == null) {
        throw new IllegalStateException(SettingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      // The component reads this builder's fields during construction, and its lambdas read the
      // module field again later.
      return new SettingComponentImpl(this);
    }

    public Builder settingModule(SettingModule module) {
      this.module = dagger.internal.Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Despite its name, this only stores the app component. The component's own initialize runs
     * later, inside the constructor that build calls.
     */
    public Builder initialize(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Passes the app component's repository manager to SettingModelFactory, asking again on every
   * get.
   */
  private static class CacheFactory implements javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    CacheFactory(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      return provide();
    }

    public com.jess.arms.integration.IRepositoryManager provide() {
      // The value returned by the app component goes to Preconditions.checkNotNull with a message stating that this
      // method must not return null.
      return dagger.internal.Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the app component's Gson to the model factory, with the same null check as
   * CacheFactory.
   */
  private static class GsonFactory implements javax.inject.Provider<com.google.gson.Gson> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    GsonFactory(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.gson.Gson get() {
      return provide();
    }

    public com.google.gson.Gson provide() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by the model factory and the presenter factory, so both receive the Application
   * returned by the same provider.
   */
  private static class ApplicationFactory implements javax.inject.Provider<android.app.Application> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ApplicationFactory(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public android.app.Application get() {
      return provide();
    }

    public android.app.Application provide() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the presenter factory. A null RxErrorHandler from the app component throws
   * NullPointerException on get.
   */
  private static class ErrorHandlerFactory implements javax.inject.Provider<me.jessyan.rxerrorhandler.core.RxErrorHandler> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ErrorHandlerFactory(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public me.jessyan.rxerrorhandler.core.RxErrorHandler get() {
      return provide();
    }

    public me.jessyan.rxerrorhandler.core.RxErrorHandler provide() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the app component's ImageLoader to the presenter, checked for null on each get.
   */
  private static class ImageLoaderFactory implements javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ImageLoaderFactory(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.ImageLoader get() {
      return provide();
    }

    public com.jess.arms.http.imageloader.ImageLoader provide() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the app component's AppManager to the presenter. As with the other five providers, it
   * keeps no cached value of its own.
   */
  private static class AppManagerFactory implements javax.inject.Provider<com.jess.arms.integration.AppManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AppManagerFactory(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.AppManager get() {
      return provide();
    }

    public com.jess.arms.integration.AppManager provide() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
