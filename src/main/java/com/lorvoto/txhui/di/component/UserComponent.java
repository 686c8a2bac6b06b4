/*
 * Wires a UserFragment to its UserPresenter from a UserModule and an AppComponent that supplies
 * app-wide services. The Builder collects both, build() rejects a missing one, and the
 * constructor's initialize step creates the providers so each follows the ones it uses. App-wide
 * objects come from adapter classes that call the AppComponent on each get() and refuse null. The
 * model, contract model, view and presenter are cached by DoubleCheck, one of each per component.
 * The contract model and view come from lambdas that call the module directly, so those steps run
 * only when first requested.
 */
package com.lorvoto.txhui.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.lorvoto.txhui.di.module.UserModule;
import com.lorvoto.txhui.mvp.contract.MeInfoContract;
import com.lorvoto.txhui.mvp.model.UserModel;
import com.lorvoto.txhui.mvp.model.UserModelFactory;
import com.lorvoto.txhui.mvp.presenter.UserPresenter;
import com.lorvoto.txhui.mvp.ui.fragment.UserFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserComponent implements UserFragmentInjector {
  private UtilProvider utilProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private Provider<UserModel> modelProvider;

  /**
   * Holds the MeInfoContract.Model made by the module, not a view; the View lives in
   * viewDelegateProvider.
   */
  private Provider<MeInfoContract.Model> viewProvider;

  private Provider<MeInfoContract.View> viewDelegateProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private CoreProvider coreProvider;

  private Provider<UserPresenter> presenterProvider;

  private UserComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers built by factories receive the fields' current values, so utilProvider, gsonProvider
   * and applicationProvider must be set before the model factory call.
   */
  private void initialize(final Builder builder) {

    this.utilProvider = new UtilProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // DoubleCheck caches the first UserModel, so the module's provideModel always receives the
    // same instance.
    this.modelProvider =
        DoubleCheck.provider(UserModelFactory.create(utilProvider, gsonProvider, applicationProvider));

    // The lambda reads builder.module and modelProvider only when first called, so this component
    // keeps the Builder reachable and uses whatever module it holds at that moment; the result is
    // then cached.
    this.viewProvider = DoubleCheck.provider(() -> builder.module.provideModel(modelProvider.get()));

    // getView is called at most once per component because DoubleCheck caches what it returns.
    this.viewDelegateProvider = DoubleCheck.provider(() -> builder.module.getView());

    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);

    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);

    this.coreProvider = new CoreProvider(builder.appComponent);

    // One presenter per component: the first get() creates it and later gets return the same
    // object.
    this.presenterProvider =
        DoubleCheck.provider(
            com.lorvoto.txhui.mvp.presenter.UserPresenterFactory.create(
                viewProvider,
                viewDelegateProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                coreProvider));
  }

  @Override
  public void inject(UserFragment userFragment) {
    injectFragment(userFragment);
  }

  /**
   * The returned fragment is unused by inject; the method exists to set the field.
   */
  private UserFragment injectFragment(UserFragment instance) {
    // Sets the base fragment's mPresenter; this is the first place the presenter is requested,
    // which triggers its creation.
    com.jess.arms.base.BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private UserModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Each missing part raises an IllegalStateException with that class's canonical name, before
     * any provider is made.
     */
    public UserFragmentInjector build() {
      if (module == null) {
        throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new UserComponent(this);
    }

    /**
     * Null is rejected immediately via checkNotNull; a later call overwrites the stored module.
     */
    public Builder module(UserModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Same null rule as module(); build() needs this set as well.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Exposes appComponent.repositoryManager() as a Provider without caching its result.
   */
  private static class UtilProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final AppComponent appComponent;

    UtilProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      // Throws NullPointerException with this message when the AppComponent returns null.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls appComponent.gson() on every get() and keeps no copy.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passes the Application through on each request; both the model and presenter factories use
   * this adapter.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the presenter factory; each get() asks the AppComponent again.
   */
  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    ErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the AppComponent's ImageLoader, throwing if it is null.
   */
  private static class ImageLoaderProvider implements Provider<com.jess.arms.http.imageloader.ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards to appComponent.appManager() with the same null check as the other adapters.
   */
  private static class CoreProvider implements Provider<com.jess.arms.integration.AppManager> {
    private final AppComponent appComponent;

    CoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
