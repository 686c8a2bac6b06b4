/*
 * Builds the object graph for the AuthID screen. A builder takes an AuthIdModule and an
 * AppComponent. The constructor wires them into providers, and inject sets the presenter on an
 * AuthIDActivity. The nested providers forward each get to the AppComponent. The AuthIDModel, the
 * CircularAuth.Model, the CircularAuth.View2 and the presenter sit behind DoubleCheck, so one
 * instance of each is created lazily and then shared for the life of the component. Fields are
 * assigned in dependency order, because each factory receives earlier providers by value.
 */
package com.lorvoto.txhui.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.lorvoto.txhui.di.module.AuthIdModule;
import com.lorvoto.txhui.di.module.AuthIDViewFactory;
import com.lorvoto.txhui.di.module.AuthIDPresenterFactory;
import com.lorvoto.txhui.mvp.contract.CircularAuth;
import com.lorvoto.txhui.mvp.model.AuthIDModel;
import com.lorvoto.txhui.mvp.model.AuthIDModelFactory;
import com.lorvoto.txhui.mvp.presenter.AuthIDPresenter;
import com.lorvoto.txhui.mvp.ui.activity.AuthIDActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerAuthIDComponent implements AuthIDComponent {
  /**
   * Yields the AppComponent's IRepositoryManager for the model factory.
   */
  private AuthIDAppManagerProvider appManagerProvider;

  private AuthIDGsonProvider gsonProvider;

  private AuthIDApplicationProvider applicationProvider;

  private Provider<AuthIDModel> modelProvider;

  /**
   * Holds the CircularAuth.Model built by the module-package factory from the module and the
   * cached AuthIDModel; the presenter receives it first.
   */
  private Provider<CircularAuth.Model> viewProvider;

  /**
   * Holds the CircularAuth.View2 that the module supplies; the presenter receives it second.
   */
  private Provider<CircularAuth.View2> interactorProvider;

  private AuthIDErrorHandlerProvider errorHandlerProvider;

  private AuthIDImageLoaderProvider imageLoaderProvider;

  /**
   * Yields the AppComponent's AppManager, which the presenter receives last.
   */
  private AuthIDRepositoryManagerProvider repositoryManagerProvider;

  private Provider<AuthIDPresenter> presenterProvider;

  private DaggerAuthIDComponent(AuthIDComponentBuilder builder) {
    // Providers are prepared here; objects behind them are created only when inject first calls
    // get.
    initialize(builder);
  }

  public static AuthIDComponentBuilder builder() {
    return new AuthIDComponentBuilder();
  }

  private void initialize(final AuthIDComponentBuilder builder) {

    // Created before modelProvider because AuthIDModelFactory.create reads this field now; an
    // unassigned field would be passed as null.
    this.appManagerProvider =
        new AuthIDAppManagerProvider(builder.appComponent);

    this.gsonProvider = new AuthIDGsonProvider(builder.appComponent);

    this.applicationProvider =
        new AuthIDApplicationProvider(builder.appComponent);

    // Wrapped in DoubleCheck so a single AuthIDModel serves every later get on this component.
    this.modelProvider =
        DoubleCheck.provider(AuthIDModelFactory.create(appManagerProvider, gsonProvider, applicationProvider));

    // This AuthIDPresenterFactory is the imported module-package class, and the presenter-package
    // class of the same name is qualified below; modelProvider must already be set.
    this.viewProvider =
        DoubleCheck.provider(
            AuthIDPresenterFactory.create(builder.module, modelProvider));

    this.interactorProvider =
        DoubleCheck.provider(
            AuthIDViewFactory.create(builder.module));

    this.errorHandlerProvider =
        new AuthIDErrorHandlerProvider(builder.appComponent);

    this.imageLoaderProvider =
        new AuthIDImageLoaderProvider(builder.appComponent);

    this.repositoryManagerProvider =
        new AuthIDRepositoryManagerProvider(builder.appComponent);

    // Arguments must follow the presenter factory's create order: Model, View2, error handler,
    // Application, image loader, AppManager.
    this.presenterProvider =
        DoubleCheck.provider(
            com.lorvoto.txhui.mvp.presenter.AuthIDPresenterFactory.create(
                viewProvider,
                interactorProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                repositoryManagerProvider));
  }

  @Override
  public void inject(AuthIDActivity activity) {
    injectAuthIDActivity(activity);
  }

  private AuthIDActivity injectAuthIDActivity(AuthIDActivity instance) {
    // The first get creates the presenter and caches it, so two activities injected through one
    // component share one presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Both setters throw a NullPointerException on null, and setting a value twice keeps the second
   * one.
   */
  public static final class AuthIDComponentBuilder {
    private AuthIdModule module;

    private com.jess.arms.di.component.AppComponent appComponent;

    private AuthIDComponentBuilder() {}

    public AuthIDComponent build() {
      // Each missing input is reported with an IllegalStateException that names its type.
      if (module == null) {
        throw new IllegalStateException(AuthIdModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      // Values are captured into providers during construction, so a later build from the same
      // builder yields a separate component with separately cached objects.
      return new DaggerAuthIDComponent(this);
    }

    public AuthIDComponentBuilder authIdModule(AuthIdModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Supplies the AppComponent behind all six pass-through providers.
     */
    public AuthIDComponentBuilder initialize(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Nested providers keep the AppComponent and call it again on every get, without any caching of
   * their own.
   */
  private static class AuthIDAppManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AuthIDAppManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      // Turns a null from the AppComponent into an immediate NullPointerException with this
      // message.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AuthIDGsonProvider implements Provider<Gson> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AuthIDGsonProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AuthIDApplicationProvider implements Provider<Application> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AuthIDApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AuthIDErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AuthIDErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AuthIDImageLoaderProvider implements Provider<com.jess.arms.http.imageloader.ImageLoader> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AuthIDImageLoaderProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AuthIDRepositoryManagerProvider implements Provider<com.jess.arms.integration.AppManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AuthIDRepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
