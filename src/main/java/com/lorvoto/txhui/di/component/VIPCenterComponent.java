/*
 * Connects a VIPCenterFragment to its VIPCenterPresenter using a VIPCenterModule and an
 * AppComponent of app-wide services. The Builder takes the module through viewModule and the
 * AppComponent through its initialize method, and build() refuses to run until both are set. The
 * constructor then wires providers in dependency order: AppComponent adapters first, then the
 * model, the VipAddress contract model and view, and finally the presenter. Adapters ask the
 * AppComponent on every get(), while the four DoubleCheck providers keep their first result.
 * inject() requests the presenter and writes it into the fragment's base-class field.
 */
package com.lorvoto.txhui.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseFragment_MembersInjector;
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

public final class VIPCenterComponent implements VIPCenterFragmentInjector {
  private UtilProvider utilProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private Provider<VIPCenterModel> modelProvider;

  /**
   * Holds the VipAddress.Model produced from the module and model, not a view; the View is in
   * viewDelegateProvider.
   */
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
   * Each factory call gets the provider fields' values as they are at that moment, so a provider
   * must be assigned before any factory that takes it or that factory receives null.
   */
  private void initialize(final Builder builder) {

    this.utilProvider = new UtilProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // The model is built once and reused for this component's lifetime because DoubleCheck caches
    // it.
    this.modelProvider =
        DoubleCheck.provider(
            VIPCenterModelFactory.create(utilProvider, gsonProvider, applicationProvider));

    // Depends on both the module and the cached model, so modelProvider must already be assigned
    // here.
    this.viewProvider =
        DoubleCheck.provider(
            VIPCenterModuleModelFactory.create(builder.module, modelProvider));

    // The module's view is taken once and cached; the module must not be null, which build() has
    // already checked.
    this.viewDelegateProvider = DoubleCheck.provider(VIPCenterViewFactory.create(builder.module));

    // These adapters are needed only by the presenter, so placing them after the model chain keeps
    // the required order.
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);

    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);

    this.coreProvider = new CoreProvider(builder.appComponent);

    // The first get() creates the presenter and DoubleCheck returns that same instance afterwards,
    // so one component shares one presenter across inject calls.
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

  /**
   * Returns the fragment only for chaining; inject discards it.
   */
  private VIPCenterFragment injectFragment(VIPCenterFragment instance) {
    // Stores the presenter in the base fragment's mPresenter field, creating it on the first call.
    BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private VIPCenterModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming VIPCenterModule or AppComponent when either was
     * never supplied.
     */
    public VIPCenterFragmentInjector build() {
      if (module == null) {
        throw new IllegalStateException(VIPCenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new VIPCenterComponent(this);
    }

    /**
     * Throws NullPointerException for a null module; calling it again replaces the earlier one.
     */
    public Builder viewModule(VIPCenterModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Sets the AppComponent despite the method's name; null is rejected at once.
     */
    public Builder initialize(AppComponent appComponent) {

      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Forwards to appComponent.repositoryManager() each time get() is called.
   */
  private static class UtilProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final AppComponent appComponent;

    UtilProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      // A null repository manager triggers a NullPointerException with this message instead of
      // being handed to the model factory.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Nothing is stored but the component, so each get() returns whatever appComponent.gson() gives
   * now.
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
   * Supplies the Application to the model and presenter factories, checked for null on every call.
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
   * Only the presenter factory receives this adapter; it asks the AppComponent afresh each time.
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
   * Returns the AppComponent's ImageLoader and rejects null like the other adapters.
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
   * Forwards to appComponent.appManager() on each get() with the same null check.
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
