package com.lorvoto.txhui.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.a.a.a_2;
import com.lorvoto.txhui.app.PresenterBinder;
import com.lorvoto.txhui.di.module.VIPCenterModule;
import com.lorvoto.txhui.di.module.VIPCenterModuleModelFactory;
import com.lorvoto.txhui.di.module.VIPCenterViewFactory;
import com.lorvoto.txhui.mvp.contract.VipAddress;
import com.lorvoto.txhui.mvp.model.VIPCenterModel;
import com.lorvoto.txhui.mvp.model.VIPCenterModelFactory;
import com.lorvoto.txhui.mvp.presenter.VIPCenterPresenter;
import com.lorvoto.txhui.mvp.ui.fragment.VIPCenterFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds the object graph for VIPCenterFragment. Everything wrapped in DoubleCheck is a single
 * instance within one component and is not shared across components.
 */
public final class VIPCenterComponent implements VIPCenterFragmentInjector {
  private UtilProvider utilProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private Provider<VIPCenterModel> modelProvider;

  private Provider<VipAddress.Model> viewProvider;

  private Provider<VipAddress.View> viewDelegateProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private CoreProvider coreProvider;

  private Provider<VIPCenterPresenter> presenterProvider;

  private VIPCenterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. A provider passed to a factory must already be assigned, because an unset
   * field would be passed as null.
   */
  private void initialize(final Builder builder) {

    // These providers are thin read-throughs to appComponent with no caching of their own.
    this.utilProvider = new UtilProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // DoubleCheck memoizes the model, so the model is created at most once per component and at
    // most once across threads.
    this.modelProvider =
        DoubleCheck.provider(
            VIPCenterModelFactory.create(utilProvider, gsonProvider, applicationProvider));

    // Uses modelProvider, so it has to follow the model assignment.
    this.viewProvider =
        DoubleCheck.provider(
            VIPCenterModuleModelFactory.create(builder.module, modelProvider));

    this.viewDelegateProvider = DoubleCheck.provider(VIPCenterViewFactory.create(builder.module));

    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);

    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);

    this.coreProvider = new CoreProvider(builder.appComponent);

    // Built last because it depends on all the providers above. The arguments are positional in
    // the factory's parameter order.
    this.presenterProvider =
        DoubleCheck.provider(
            com.lorvoto.txhui.mvp.presenter.VipCenterPresenterFactory.create(
                viewProvider,
                viewDelegateProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                coreProvider));
  }

  @Override
  public void inject(VIPCenterFragment vipCenterFragment) {
    injectFragment(vipCenterFragment);
  }

  private VIPCenterFragment injectFragment(VIPCenterFragment instance) {
    // The first get() creates the presenter, and later inject calls on this component bind that
    // same object.
    PresenterBinder.bindPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private VIPCenterModule module;

    private a_2 appComponent;

    private Builder() {}

    /**
     * Validation happens here, so a component is never built without its module or appComponent.
     * Each missing value throws an IllegalStateException naming its class.
     */
    public VIPCenterFragmentInjector build() {
      if (module == null) {
        throw new IllegalStateException(VIPCenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(a_2.class.getCanonicalName() + " must be set");
      }
      return new VIPCenterComponent(this);
    }

    public Builder module(VIPCenterModule module) {
      // A null argument is rejected on the spot with a NullPointerException rather than at
      // build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Forwards to appComponent.c() each time get() is called.
   */
  private static class UtilProvider implements Provider<com.jess.arms.b.g> {
    private final a_2 appComponent;

    UtilProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.b.g get() {
      // A null result raises a NullPointerException with this message, so the model factory is
      // never handed null.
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
