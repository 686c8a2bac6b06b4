package com.lorvoto.txhui.di.component;

import com.lorvoto.txhui.di.module.SettingContractModelFactory;
import com.lorvoto.txhui.di.module.SettingModule;
import com.lorvoto.txhui.di.module.SettingViewFactory;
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
  private javax.a.a_2<SettingModel> modelProvider;

  private javax.a.a_2<SettingContract.Model> contractModelProvider;

  private ApplicationFactory applicationFactory;

  private javax.a.a_2<SettingContract.View2> contractViewProvider;

  private GsonFactory gsonFactory;

  private CacheFactory cacheFactory;

  private ErrorHandlerFactory errorHandlerFactory;

  private ImageLoaderFactory imageLoaderFactory;

  private AppManagerFactory appManagerFactory;

  private javax.a.a_2<SettingPresenter> presenterProvider;

  /**
   * Reached only through Builder.build, after module and appComponent have been checked as
   * non-null.
   */
  private SettingComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Fields are assigned in dependency order. Each create call reads fields from earlier lines,
    // and moving one above its inputs would pass null.
    this.cacheFactory = new CacheFactory(builder.appComponent);
    this.gsonFactory = new GsonFactory(builder.appComponent);
    this.applicationFactory = new ApplicationFactory(builder.appComponent);
    // applicationFactory is shared by this model and by the presenter below.
    this.modelProvider = a.a.a_2.a(SettingModelFactory.create(cacheFactory, gsonFactory, applicationFactory));
    // The contract model is built from the module and the wrapped modelProvider from the line
    // above.
    this.contractModelProvider = a.a.a_2.a(SettingContractModelFactory.create(builder.module, modelProvider));
    this.contractViewProvider = a.a.a_2.a(SettingViewFactory.create(builder.module));
    this.errorHandlerFactory = new ErrorHandlerFactory(builder.appComponent);
    this.imageLoaderFactory = new ImageLoaderFactory(builder.appComponent);
    this.appManagerFactory = new AppManagerFactory(builder.appComponent);
    // Stays last: every presenter argument is a field assigned earlier in this method.
    this.presenterProvider = a.a.a_2.a(SettingPresenterFactory.create(contractModelProvider, contractViewProvider, errorHandlerFactory, applicationFactory, imageLoaderFactory, appManagerFactory));
  }

  @Override
  public void inject(SettingActivity activity) {
    injectActivity(activity);
  }

  private SettingActivity injectActivity(SettingActivity instance) {
    // Each inject call gets a presenter from presenterProvider and binds it to the given activity
    // through com.jess.arms.base.b.a.
    com.jess.arms.base.b.a(instance, presenterProvider.b());
    return instance;
  }

  public static final class Builder {
    private SettingModule module;

    private com.jess.arms.a.a.a_2 appComponent;

    /**
     * Private; callers obtain a Builder only through builder().
     */
    private Builder() {
    }

    public SettingActivityInjector build() {
      // The module is checked before the app component, so with both missing the error names
      // SettingModule.
      if (module == null) {
        throw new IllegalStateException(SettingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
      }
      return new SettingComponentImpl(this);
    }

    public Builder setModule(SettingModule module) {
      // Returns this for chaining. Setting a value again replaces the earlier one.
      this.module = a.a.c.a(module);
      return this;
    }

    public Builder setAppComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = a.a.c.a(appComponent);
      return this;
    }
  }

  /**
   * Each factory keeps only the app component and calls it again on every provide. It holds no
   * result of its own.
   */
  private static class CacheFactory implements javax.a.a_2<com.jess.arms.b.g> {
    private final com.jess.arms.a.a.a_2 appComponent;

    CacheFactory(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.b.g b() {
      return provide();
    }

    public com.jess.arms.b.g provide() {
      // The value returned by the app component goes to a.a.c.a with a message stating that this
      // method must not return null.
      return a.a.c.a(appComponent.c(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonFactory implements javax.a.a_2<com.google.gson.e> {
    private final com.jess.arms.a.a.a_2 appComponent;

    GsonFactory(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.gson.e b() {
      return provide();
    }

    public com.google.gson.e provide() {
      return a.a.c.a(appComponent.g(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationFactory implements javax.a.a_2<android.app.Application> {
    private final com.jess.arms.a.a.a_2 appComponent;

    ApplicationFactory(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public android.app.Application b() {
      return provide();
    }

    public android.app.Application provide() {
      return a.a.c.a(appComponent.a(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ErrorHandlerFactory implements javax.a.a_2<me.jessyan.rxerrorhandler.core.RxErrorHandler> {
    private final com.jess.arms.a.a.a_2 appComponent;

    ErrorHandlerFactory(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public me.jessyan.rxerrorhandler.core.RxErrorHandler b() {
      return provide();
    }

    public me.jessyan.rxerrorhandler.core.RxErrorHandler provide() {
      return a.a.c.a(appComponent.d(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderFactory implements javax.a.a_2<com.jess.arms.http.imageloader.c> {
    private final com.jess.arms.a.a.a_2 appComponent;

    ImageLoaderFactory(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.c b() {
      return provide();
    }

    public com.jess.arms.http.imageloader.c provide() {
      return a.a.c.a(appComponent.e(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerFactory implements javax.a.a_2<com.jess.arms.b.c> {
    private final com.jess.arms.a.a.a_2 appComponent;

    AppManagerFactory(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.b.c b() {
      return provide();
    }

    public com.jess.arms.b.c provide() {
      return a.a.c.a(appComponent.b(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
