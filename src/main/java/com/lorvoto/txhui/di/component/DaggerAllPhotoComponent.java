/*
 * Builds the object graph for the all-photo screen. A builder collects an AllPhotoModule and an
 * AppComponent. The constructor turns them into a chain of providers, and inject gives an
 * AllPhotoActivity its presenter. Six small nested providers read shared services from the
 * AppComponent on every get. The model, the PhotoList.Model, the PhotoList.View2 and the presenter
 * are wrapped in DoubleCheck, so each is built at most once per component instance. Both builder
 * inputs must be set before build, and initialize must create providers in dependency order.
 */
package com.lorvoto.txhui.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.lorvoto.txhui.di.module.AllPhotoModule;
import com.lorvoto.txhui.di.module.AllPhotoViewFactory;
import com.lorvoto.txhui.mvp.contract.PhotoList;
import com.lorvoto.txhui.mvp.model.AllPhotoModel;
import com.lorvoto.txhui.mvp.model.AllPhotoModelFactory;
import com.lorvoto.txhui.mvp.presenter.AllPhotoPresenter;
import com.lorvoto.txhui.mvp.presenter.AllPhotoPresenterFactory;
import com.lorvoto.txhui.mvp.ui.activity.AllPhotoActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerAllPhotoComponent implements AllPhotoComponent {
  /**
   * Yields the AppComponent's IRepositoryManager, which becomes the model factory's first
   * argument.
   */
  private AllPhotoAppManagerProvider appManagerProvider;

  private AllPhotoGsonProvider gsonProvider;

  private AllPhotoApplicationProvider applicationProvider;

  private Provider<AllPhotoModel> modelProvider;

  /**
   * Holds the contract's Model type, produced by the module-package factory from the module and
   * the cached AllPhotoModel; the presenter receives it as its first argument.
   */
  private Provider<PhotoList.Model> viewProvider;

  /**
   * Holds the contract's View2, obtained from the module alone; the presenter receives it as its
   * second argument.
   */
  private Provider<PhotoList.View2> interactorProvider;

  private AllPhotoErrorHandlerProvider errorHandlerProvider;

  private AllPhotoImageLoaderProvider imageLoaderProvider;

  /**
   * Yields the AppComponent's AppManager, which the presenter receives as its last argument.
   */
  private AllPhotoRepositoryManagerProvider repositoryManagerProvider;

  private Provider<AllPhotoPresenter> presenterProvider;

  private DaggerAllPhotoComponent(AllPhotoComponentBuilder builder) {
    // Every provider is created eagerly here, but no model or presenter object exists until inject
    // calls get.
    initialize(builder);
  }

  public static AllPhotoComponentBuilder builder() {
    return new AllPhotoComponentBuilder();
  }

  private void initialize(final AllPhotoComponentBuilder builder) {

    // These three pass-through providers must be assigned before the model factory below, because
    // create receives the field values as they are at that moment.
    this.appManagerProvider =
        new AllPhotoAppManagerProvider(builder.appComponent);

    this.gsonProvider = new AllPhotoGsonProvider(builder.appComponent);

    this.applicationProvider =
        new AllPhotoApplicationProvider(builder.appComponent);

    // DoubleCheck runs the wrapped factory at most once per component, so every later get returns
    // the same AllPhotoModel.
    this.modelProvider =
        DoubleCheck.provider(AllPhotoModelFactory.create(appManagerProvider, gsonProvider, applicationProvider));

    // The module package and the presenter package each have a class named
    // AllPhotoPresenterFactory, so this one is fully qualified; it needs modelProvider, which is
    // set just above.
    this.viewProvider =
        DoubleCheck.provider(
            com.lorvoto.txhui.di.module.AllPhotoPresenterFactory.create(builder.module, modelProvider));

    this.interactorProvider =
        DoubleCheck.provider(
            AllPhotoViewFactory.create(builder.module));

    // The error handler, image loader and app manager providers are used only by the presenter, so
    // they must be set before presenterProvider.
    this.errorHandlerProvider =
        new AllPhotoErrorHandlerProvider(builder.appComponent);

    this.imageLoaderProvider =
        new AllPhotoImageLoaderProvider(builder.appComponent);

    this.repositoryManagerProvider =
        new AllPhotoRepositoryManagerProvider(builder.appComponent);

    // Arguments follow the presenter factory's create order: Model, View2, error handler,
    // Application, image loader, AppManager.
    this.presenterProvider =
        DoubleCheck.provider(
            AllPhotoPresenterFactory.create(
                viewProvider,
                interactorProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                repositoryManagerProvider));
  }

  @Override
  public void inject(AllPhotoActivity photoActivity) {
    injectAllPhotoActivity(photoActivity);
  }

  private AllPhotoActivity injectAllPhotoActivity(AllPhotoActivity instance) {
    // The first call builds and caches the presenter, so a second activity injected through the
    // same component receives that same presenter object.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Every setter rejects null immediately with a NullPointerException, and calling a setter again
   * replaces the earlier value.
   */
  public static final class AllPhotoComponentBuilder {
    private AllPhotoModule module;

    private com.jess.arms.di.component.AppComponent appComponent;

    private AllPhotoComponentBuilder() {}

    public AllPhotoComponent build() {
      // A missing input fails here with an IllegalStateException that names the absent type,
      // rather than failing later during inject.
      if (module == null) {
        throw new IllegalStateException(AllPhotoModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      // The constructor copies the builder's values into providers, so later builder changes do
      // not affect this component, and another build gives a component with its own cached model
      // and presenter.
      return new DaggerAllPhotoComponent(this);
    }

    public AllPhotoComponentBuilder allPhotoModule(AllPhotoModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Supplies the AppComponent from which all six pass-through providers read.
     */
    public AllPhotoComponentBuilder initialize(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each nested provider asks the AppComponent again on every get and caches nothing itself.
   */
  private static class AllPhotoAppManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AllPhotoAppManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      // A null from repositoryManager() raises a NullPointerException with this message instead of
      // passing null to the model.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AllPhotoGsonProvider implements Provider<Gson> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AllPhotoGsonProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AllPhotoApplicationProvider implements Provider<Application> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AllPhotoApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AllPhotoErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AllPhotoErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AllPhotoImageLoaderProvider implements Provider<com.jess.arms.http.imageloader.ImageLoader> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AllPhotoImageLoaderProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AllPhotoRepositoryManagerProvider implements Provider<com.jess.arms.integration.AppManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AllPhotoRepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
