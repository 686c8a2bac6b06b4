package com.lorvoto.txhui.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.a.a.a_2;
import com.lorvoto.txhui.app.PresenterBinder;
import com.lorvoto.txhui.di.module.UserModule;
import com.lorvoto.txhui.di.module.UserModuleModelFactory;
import com.lorvoto.txhui.di.module.UserViewFactory;
import com.lorvoto.txhui.mvp.contract.MeInfoContract;
import com.lorvoto.txhui.mvp.model.UserModel;
import com.lorvoto.txhui.mvp.model.UserModelFactory;
import com.lorvoto.txhui.mvp.presenter.UserPresenter;
import com.lorvoto.txhui.mvp.ui.fragment.UserFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds the object graph for UserFragment. Scoped objects are held per component instance, so a
 * separately built component gives separate model and presenter objects.
 */
public final class UserComponent implements UserFragmentInjector {
  private UtilProvider utilProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private Provider<UserModel> modelProvider;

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
   * Each field must be assigned before any later factory call that takes it. Otherwise that
   * factory is handed a null provider.
   */
  private void initialize(final Builder builder) {

    // These wrappers hold no instance and query appComponent on each get().
    this.utilProvider = new UtilProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // DoubleCheck ensures a single model per component, even under concurrent first access.
    this.modelProvider =
        DoubleCheck.provider(UserModelFactory.create(utilProvider, gsonProvider, applicationProvider));

    // Depends on modelProvider from the previous step, so the two lines cannot be swapped.
    this.viewProvider = DoubleCheck.provider(UserModuleModelFactory.create(builder.module, modelProvider));

    this.viewDelegateProvider = DoubleCheck.provider(UserViewFactory.create(builder.module));

    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);

    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);

    this.coreProvider = new CoreProvider(builder.appComponent);

    // Comes after all its inputs are assigned. The argument order must match the factory's
    // parameter order.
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

  private UserFragment injectFragment(UserFragment instance) {
    // The first get() constructs the presenter, and repeated injection with this component reuses
    // it.
    PresenterBinder.bindPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private UserModule module;

    private a_2 appComponent;

    private Builder() {}

    /**
     * The module and appComponent must both be supplied. A missing one is reported here with an
     * IllegalStateException that names the class.
     */
    public UserFragmentInjector build() {
      if (module == null) {
        throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(a_2.class.getCanonicalName() + " must be set");
      }
      return new UserComponent(this);
    }

    public Builder module(UserModule module) {
      // A null argument throws a NullPointerException immediately, so a later build() never sees
      // an explicit null.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Exposes appComponent.c() as a Provider without caching its result.
   */
  private static class UtilProvider implements Provider<com.jess.arms.b.g> {
    private final a_2 appComponent;

    UtilProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.b.g get() {
      // A null return from appComponent throws a NullPointerException with this message before it
      // can reach the model.
      return Preconditions.checkNotNull(
          appComponent.c(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final a_2 appComponent;

    GsonProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.g(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final a_2 appComponent;

    ApplicationProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.a(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final a_2 appComponent;

    ErrorHandlerProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.d(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<com.jess.arms.http.imageloader.c> {
    private final a_2 appComponent;

    ImageLoaderProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.c get() {
      return Preconditions.checkNotNull(
          appComponent.e(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CoreProvider implements Provider<com.jess.arms.b.c> {
    private final a_2 appComponent;

    CoreProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.b.c get() {
      return Preconditions.checkNotNull(
          appComponent.b(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
