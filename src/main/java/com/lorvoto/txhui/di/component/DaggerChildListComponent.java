/*
 * Builds the object graph for the child-list fragment. A builder receives a ChildListModule and an
 * AppComponent. The constructor links them into providers, and inject sets the presenter on a
 * ChildListFragment through the fragment base-class injector. Nested providers relay each get to
 * the AppComponent. The ChildListModel, the ChildListContract.Model, the ChildListContract.View2
 * and the ChildListPresenter are DoubleCheck-wrapped, so one of each is created on first use and
 * shared afterwards. Provider fields are assigned in dependency order, because each factory
 * receives earlier fields at creation.
 */
package com.lorvoto.txhui.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.lorvoto.txhui.di.module.ChildListModule;
import com.lorvoto.txhui.di.module.ChildListViewFactory;
import com.lorvoto.txhui.di.module.ChildListPresenterFactory;
import com.lorvoto.txhui.mvp.contract.ChildListContract;
import com.lorvoto.txhui.mvp.model.ChildListModel;
import com.lorvoto.txhui.mvp.model.ChildListModelFactory;
import com.lorvoto.txhui.mvp.presenter.ChildListPresenter;
import com.lorvoto.txhui.mvp.ui.fragment.ChildListFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerChildListComponent implements ChildListComponent {
  /**
   * Yields the AppComponent's IRepositoryManager for ChildListModelFactory.
   */
  private ChildListAppManagerProvider appManagerProvider;

  private ChildListGsonProvider gsonProvider;

  private ChildListApplicationProvider applicationProvider;

  private Provider<ChildListModel> modelProvider;

  /**
   * Holds the ChildListContract.Model built by the module-package factory from the module and the
   * cached ChildListModel; it goes first into the presenter factory.
   */
  private Provider<ChildListContract.Model> viewProvider;

  /**
   * Holds the ChildListContract.View2 supplied by the module; it goes second into the presenter
   * factory.
   */
  private Provider<ChildListContract.View2> interactorProvider;

  private ChildListErrorHandlerProvider errorHandlerProvider;

  private ChildListImageLoaderProvider imageLoaderProvider;

  /**
   * Yields the AppComponent's AppManager, which goes last into the presenter factory.
   */
  private ChildListRepositoryManagerProvider repositoryManagerProvider;

  private Provider<ChildListPresenter> presenterProvider;

  private DaggerChildListComponent(ChildListComponentBuilder builder) {
    // Constructing the component creates providers only; nothing behind them is built until inject
    // runs.
    initialize(builder);
  }

  public static ChildListComponentBuilder builder() {
    return new ChildListComponentBuilder();
  }

  private void initialize(final ChildListComponentBuilder builder) {

    // Assigned ahead of modelProvider, because that factory receives this field by value right
    // away.
    this.appManagerProvider =
        new ChildListAppManagerProvider(builder.appComponent);

    this.gsonProvider = new ChildListGsonProvider(builder.appComponent);

    this.applicationProvider =
        new ChildListApplicationProvider(builder.appComponent);

    // A single ChildListModel is created on the first get and reused by every later get.
    this.modelProvider =
        DoubleCheck.provider(ChildListModelFactory.create(appManagerProvider, gsonProvider, applicationProvider));

    // The imported ChildListPresenterFactory here is the module-package class, while the
    // presenter-package class of the same name is qualified below.
    this.viewProvider =
        DoubleCheck.provider(
            ChildListPresenterFactory.create(builder.module, modelProvider));

    this.interactorProvider =
        DoubleCheck.provider(
            ChildListViewFactory.create(builder.module));

    this.errorHandlerProvider =
        new ChildListErrorHandlerProvider(builder.appComponent);

    this.imageLoaderProvider =
        new ChildListImageLoaderProvider(builder.appComponent);

    this.repositoryManagerProvider =
        new ChildListRepositoryManagerProvider(builder.appComponent);

    // Argument order follows the presenter factory: Model, View2, error handler, Application,
    // image loader, AppManager.
    this.presenterProvider =
        DoubleCheck.provider(
            com.lorvoto.txhui.mvp.presenter.ChildListPresenterFactory.create(
                viewProvider,
                interactorProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                repositoryManagerProvider));
  }

  @Override
  public void inject(ChildListFragment fragment) {
    injectChildListFragment(fragment);
  }

  private ChildListFragment injectChildListFragment(ChildListFragment instance) {
    // The first call creates the presenter, and later fragments injected through this same
    // component receive that identical presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * The setters reject null with a NullPointerException, and a second call to either setter
   * replaces the first value.
   */
  public static final class ChildListComponentBuilder {
    private ChildListModule module;

    private com.jess.arms.di.component.AppComponent appComponent;

    private ChildListComponentBuilder() {}

    public ChildListComponent build() {
      // Fails fast with an IllegalStateException naming the missing type, before any provider is
      // created.
      if (module == null) {
        throw new IllegalStateException(ChildListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      // Builder values are captured during construction, so each build returns a fresh component
      // with its own cached model and presenter.
      return new DaggerChildListComponent(this);
    }

    public ChildListComponentBuilder childListModule(ChildListModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Supplies the AppComponent used by all six pass-through providers.
     */
    public ChildListComponentBuilder initialize(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each of these providers calls the AppComponent anew on every get and stores nothing.
   */
  private static class ChildListAppManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ChildListAppManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      // Rejects a null from the AppComponent with a NullPointerException and this message.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ChildListGsonProvider implements Provider<Gson> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ChildListGsonProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ChildListApplicationProvider implements Provider<Application> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ChildListApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ChildListErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ChildListErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ChildListImageLoaderProvider implements Provider<com.jess.arms.http.imageloader.ImageLoader> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ChildListImageLoaderProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ChildListRepositoryManagerProvider implements Provider<com.jess.arms.integration.AppManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ChildListRepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
