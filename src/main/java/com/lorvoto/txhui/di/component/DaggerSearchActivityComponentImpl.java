/*
 * Wires a SearchActivityActivity to its presenter. Builder collects a SearchActivityModule and an
 * app component, build checks that both are set, and initialize turns them into a chain of
 * providers. Six small nested classes each adapt one app component method into a Provider that
 * rejects a null result. The model, the contract's model and view, and the presenter are each
 * wrapped in DoubleCheck, so each is made at most once per component. Every later inject call
 * shares that one presenter.
 */
package com.lorvoto.txhui.di.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.lorvoto.txhui.di.module.SearchActivityContractModelFactory;
import com.lorvoto.txhui.di.module.SearchActivityModule;
import com.lorvoto.txhui.di.module.SearchActivityViewFactory;
import com.lorvoto.txhui.mvp.contract.ActivitySearchContract;
import com.lorvoto.txhui.mvp.model.SearchActivityModel;
import com.lorvoto.txhui.mvp.model.SearchActivityModelFactory;
import com.lorvoto.txhui.mvp.presenter.SearchActivityPresenter;
import com.lorvoto.txhui.mvp.presenter.SearchActivityPresenterFactory;
import com.lorvoto.txhui.mvp.ui.activity.SearchActivityActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerSearchActivityComponentImpl implements SearchActivityActivityInjector {
  private javax.inject.Provider<SearchActivityModel> modelProvider;

  private javax.inject.Provider<ActivitySearchContract.Model> contractModelProvider;

  /**
   * Shared by the model provider and the presenter provider. It keeps no value, so each get asks
   * the app component again.
   */
  private ApplicationFactory applicationFactory;

  private javax.inject.Provider<ActivitySearchContract.View> contractViewProvider;

  private GsonFactory gsonFactory;

  private CacheFactory cacheFactory;

  private ErrorHandlerFactory errorHandlerFactory;

  private ImageLoaderFactory imageLoaderFactory;

  private AppManagerFactory appManagerFactory;

  /**
   * Memoized: the first get builds the presenter, and every later get returns that same instance.
   */
  private javax.inject.Provider<SearchActivityPresenter> presenterProvider;

  private DaggerSearchActivityComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.cacheFactory = new CacheFactory(builder.appComponent);
    this.gsonFactory = new GsonFactory(builder.appComponent);
    this.applicationFactory = new ApplicationFactory(builder.appComponent);
    // DoubleCheck keeps the first model it gets, even though the three adapters fetch afresh from
    // the app component on every get.
    this.modelProvider = DoubleCheck.provider(SearchActivityModelFactory.create(cacheFactory, gsonFactory, applicationFactory));
    // Both contract providers read builder.module, which build has already checked is not null.
    this.contractModelProvider = DoubleCheck.provider(SearchActivityContractModelFactory.create(builder.module, modelProvider));
    this.contractViewProvider = DoubleCheck.provider(SearchActivityViewFactory.create(builder.module));
    // These three adapters are needed only by the presenter, so they can be made after the
    // contract providers.
    this.errorHandlerFactory = new ErrorHandlerFactory(builder.appComponent);
    this.imageLoaderFactory = new ImageLoaderFactory(builder.appComponent);
    this.appManagerFactory = new AppManagerFactory(builder.appComponent);
    this.presenterProvider = DoubleCheck.provider(SearchActivityPresenterFactory.create(contractModelProvider, contractViewProvider, errorHandlerFactory, applicationFactory, imageLoaderFactory, appManagerFactory));
  }

  @Override
  public void inject(SearchActivityActivity activity) {
    injectActivity(activity);
  }

  private SearchActivityActivity injectActivity(SearchActivityActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SearchActivityModule module;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {
    }

    /**
     * The module is checked before the app component, so when both are missing the exception names
     * only the module. The result is typed as the injector interface, not this class.
     */
    public SearchActivityActivityInjector build() {
      if (module == null) {
        throw new IllegalStateException(SearchActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchActivityComponentImpl(this);
    }

    /**
     * A null argument throws at once from checkNotNull rather than later at build; a second call
     * replaces the earlier module.
     */
    public Builder searchActivityModule(SearchActivityModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Sets the app component that every adapter reads. Like the module setter, it rejects null
     * immediately, and calling it again replaces the value.
     */
    public Builder initialize(com.jess.arms.di.component.AppComponent appComponent) {

      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the app component's repository manager into a Provider. Nothing is stored beyond the
   * component, so every get repeats the call.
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
      // The app component's result is passed through Preconditions.checkNotNull together with a message saying this
      // method must not return null.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter shape as CacheFactory, for the Gson instance the model is built with.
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
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves both the model and the presenter, passing the app component's application through each
   * time.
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
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * A null from rxErrorHandler throws here with the given message instead of reaching the
   * presenter as a missing handler.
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
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts the image loader for the presenter only; like the others, it checks the result on every
   * get.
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
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Last of the six adapters, used only by the presenter factory. A null app manager fails when
   * the presenter is first built, not when this component is constructed.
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
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
