package com.lorvoto.txhui.di.component;

import android.app.Application;

import com.lorvoto.txhui.di.module.ClassifyContractModelFactory;
import com.lorvoto.txhui.di.module.ClassifyContractViewFactory;
import com.lorvoto.txhui.di.module.ClassifyPresenter2;
import com.lorvoto.txhui.mvp.contract.ClassifyContract;
import com.lorvoto.txhui.mvp.model.ClassifyModel;
import com.lorvoto.txhui.mvp.model.ClassifyModelFactory;
import com.lorvoto.txhui.mvp.presenter.ClassifyPresenter;
import com.lorvoto.txhui.mvp.presenter.ClassifyPresenterFactory;
import com.lorvoto.txhui.mvp.ui.activity.ClassifyActivity;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Wires ClassifyActivity from two parts, a ClassifyPresenter2 module and an app component, and
 * gives the activity its presenter.
 */
@SuppressWarnings("all")
public final class DaggerClassifyComponent implements ClassifyActivityInjector {
  private javax.a.a_2<ClassifyModel> classifyModelProvider;

  private javax.a.a_2<ClassifyContract.Model> classifyContractModelProvider;

  private javax.a.a_2<ClassifyContract.View2> classifyContractViewProvider;

  private javax.a.a_2<ClassifyPresenter> classifyPresenterProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  /**
   * Private so that a component exists only through Builder.build, after both required parts have
   * passed their checks.
   */
  private DaggerClassifyComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);
    this.classifyModelProvider =
        a.a.a_2.a(
            ClassifyModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    this.classifyContractModelProvider =
        a.a.a_2.a(
            ClassifyContractModelFactory.create(
                builder.classifyModule, classifyModelProvider));
    this.classifyContractViewProvider =
        a.a.a_2.a(ClassifyContractViewFactory.create(builder.classifyModule));
    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // applicationProvider is the same instance already given to the model factory, so both read
    // Application from one app component.
    this.classifyPresenterProvider =
        a.a.a_2.a(
            ClassifyPresenterFactory.create(
                classifyContractModelProvider,
                classifyContractViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  @Override
  public void inject(ClassifyActivity activity) {
    injectActivity(activity);
  }

  /**
   * The presenter is taken from classifyPresenterProvider.b() on every injection; inject ignores
   * the returned instance.
   */
  private ClassifyActivity injectActivity(ClassifyActivity instance) {
    com.jess.arms.base.b.a(instance, classifyPresenterProvider.b());
    return instance;
  }

  public static final class Builder {
    private ClassifyPresenter2 classifyModule;

    private com.jess.arms.a.a.a_2 appComponent;

    private Builder() {}

    /**
     * classifyModule is checked before appComponent, so when both are missing the message names
     * ClassifyPresenter2.
     */
    public ClassifyActivityInjector build() {
      if (classifyModule == null) {
        throw new IllegalStateException(
            ClassifyPresenter2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself; later setter calls on it do not reach a component already
      // built.
      return new DaggerClassifyComponent(this);
    }

    public Builder setClassifyModule(ClassifyPresenter2 classifyModule) {
      this.classifyModule = a.a.c.a(classifyModule);
      return this;
    }

    public Builder setAppComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = a.a.c.a(appComponent);
      return this;
    }
  }

  /**
   * Holds only the app component and calls appComponent.b() on every b(); nothing is kept between
   * calls.
   */
  private static class AppManagerProvider implements javax.a.a_2<com.jess.arms.b.c> {
    private final com.jess.arms.a.a.a_2 appComponent;

    AppManagerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.b.c b() {
      return a.a.c.a(appComponent.b(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls appComponent.e() on every b().
   */
  private static class ImageLoaderProvider implements javax.a.a_2<com.jess.arms.http.imageloader.c> {
    private final com.jess.arms.a.a.a_2 appComponent;

    ImageLoaderProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.c b() {
      return a.a.c.a(appComponent.e(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls appComponent.d() on every b().
   */
  private static class RxErrorHandlerProvider implements javax.a.a_2<RxErrorHandler> {
    private final com.jess.arms.a.a.a_2 appComponent;

    RxErrorHandlerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler b() {
      return a.a.c.a(appComponent.d(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls appComponent.a() on every b(); this provider is shared by the model and presenter
   * factories.
   */
  private static class ApplicationProvider implements javax.a.a_2<Application> {
    private final com.jess.arms.a.a.a_2 appComponent;

    ApplicationProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application b() {
      return a.a.c.a(appComponent.a(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls appComponent.g() on every b().
   */
  private static class GsonProvider implements javax.a.a_2<com.google.gson.e> {
    private final com.jess.arms.a.a.a_2 appComponent;

    GsonProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.gson.e b() {
      return a.a.c.a(appComponent.g(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls appComponent.c() on every b().
   */
  private static class RepositoryManagerProvider implements javax.a.a_2<com.jess.arms.b.g> {
    private final com.jess.arms.a.a.a_2 appComponent;

    RepositoryManagerProvider(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.b.g b() {
      return a.a.c.a(appComponent.c(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
