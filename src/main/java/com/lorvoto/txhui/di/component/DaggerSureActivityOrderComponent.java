/*
 * Builds the object graph that gives a SureActivityOrderActivity its presenter, using a
 * SureActivityOrderModule for screen-specific parts and an AppComponent for app-wide services. The
 * Builder must receive both before build(), and the constructor then runs initialize once to wire
 * every provider after the ones it takes. App-wide services pass through small adapter classes
 * that ask the AppComponent on each get(). The model, contract model, view and presenter are
 * wrapped in DoubleCheck, so each is built at most once per component. inject() takes the
 * presenter from that chain and stores it in the activity's base-class field.
 */
package com.lorvoto.txhui.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.lorvoto.txhui.di.module.SureActivityOrderModule;
import com.lorvoto.txhui.di.module.SureActivityOrderModuleModelFactory;
import com.lorvoto.txhui.di.module.SureActivityOrderViewFactory;
import com.lorvoto.txhui.mvp.contract.ActivityOrderContract;
import com.lorvoto.txhui.mvp.model.SureActivityOrderModel;
import com.lorvoto.txhui.mvp.model.SureActivityOrderModelFactory;
import com.lorvoto.txhui.mvp.presenter.SureActivityOrderPresenter;
import com.lorvoto.txhui.mvp.ui.activity.SureActivityOrderActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerSureActivityOrderComponent implements SureActivityOrderActivityInjector {
  private UtilProvider utilProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private Provider<SureActivityOrderModel> modelProvider;

  /**
   * Supplies the ActivityOrderContract.Model, not a view; the contract View comes from
   * viewDelegateProvider below.
   */
  private Provider<ActivityOrderContract.Model> viewProvider;

  private Provider<ActivityOrderContract.View> viewDelegateProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private CoreProvider coreProvider;

  private Provider<SureActivityOrderPresenter> presenterProvider;

  private DaggerSureActivityOrderComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each factory call receives the provider field's current value. Assigning
   * modelProvider after viewProvider, for example, would pass null into the model factory.
   */
  private void initialize(final Builder builder) {

    this.utilProvider = new UtilProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // DoubleCheck keeps the first SureActivityOrderModel created, so every later get() on this
    // component returns that same instance.
    this.modelProvider =
        DoubleCheck.provider(
            SureActivityOrderModelFactory.create(
                utilProvider, gsonProvider, applicationProvider));

    // Built from the module and the cached model, then cached itself, so the presenter sees one
    // contract model per component.
    this.viewProvider =
        DoubleCheck.provider(
            SureActivityOrderModuleModelFactory.create(builder.module, modelProvider));

    this.viewDelegateProvider =
        DoubleCheck.provider(
            SureActivityOrderViewFactory.create(builder.module));

    // These three adapters are only consumed by the presenter factory, so they can be created
    // after the model chain without breaking the order.
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);

    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);

    this.coreProvider = new CoreProvider(builder.appComponent);

    // The presenter is created on the first get() and cached, so calling inject twice on one
    // component hands both activities the same presenter object.
    this.presenterProvider =
        DoubleCheck.provider(
            com.lorvoto.txhui.mvp.presenter.SureActivityOrderPresenterFactory.create(
                viewProvider,
                viewDelegateProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                coreProvider));
  }

  @Override
  public void inject(SureActivityOrderActivity activity) {
    injectActivity(activity);
  }

  /**
   * The returned instance is only for chaining; inject ignores it.
   */
  private SureActivityOrderActivity injectActivity(SureActivityOrderActivity instance) {
    // Sets the base class's mPresenter field; the first call here is what actually creates and
    // caches the presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SureActivityOrderModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both parts are checked here, so a missing one fails with an IllegalStateException naming its
     * class instead of a null inside initialize.
     */
    public SureActivityOrderActivityInjector build() {
      if (module == null) {
        throw new IllegalStateException(SureActivityOrderModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSureActivityOrderComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException on null at once; a second call replaces the earlier
     * module.
     */
    public Builder sureActivityOrderModule(SureActivityOrderModule module) {

      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Same null rule as the module setter; the last value set before build() is the one used.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Wraps appComponent.repositoryManager() as a Provider and reads through on every call.
   */
  private static class UtilProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final AppComponent appComponent;

    UtilProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      // A null from the AppComponent stops here with this message instead of reaching the model
      // factory.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pass-through pattern for Gson: nothing is cached, so each get() asks the AppComponent
   * again and rejects null.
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
   * Returns the AppComponent's Application on every call; it feeds both the model factory and the
   * presenter factory.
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
   * The error handler is fetched fresh on each get(); only the presenter factory receives this
   * provider.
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
   * Hands the AppComponent's ImageLoader to the presenter factory, throwing if the component
   * returns null.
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
   * Exposes the AppComponent's AppManager; like the others it holds only the component reference
   * and no result.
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
