/*
 * Assembles the object graph that gives ClassifyActivity its presenter, using a ClassifyPresenter2
 * module and a framework AppComponent. A Builder collects both inputs and refuses to build without
 * either. The private constructor runs initialize once, which wraps AppComponent getters in small
 * provider classes and chains them into model, view and presenter factories. The ClassifyModel,
 * contract model, view and presenter providers are memoized by DoubleCheck, so one component
 * yields one instance of each. The AppComponent-backed providers call through on every request.
 * After build, inject is the only entry point.
 */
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

@SuppressWarnings("all")
public final class DaggerClassifyComponent implements ClassifyActivityInjector {
  /**
   * Memoized, and this same provider feeds classifyContractModelProvider, so the contract model
   * always wraps the single ClassifyModel built for this component.
   */
  private javax.inject.Provider<ClassifyModel> classifyModelProvider;

  private javax.inject.Provider<ClassifyContract.Model> classifyContractModelProvider;

  private javax.inject.Provider<ClassifyContract.View2> classifyContractViewProvider;

  /**
   * Memoized presenter provider that every inject call on this component reads, so two activities
   * injected through one component instance would receive the same presenter object.
   */
  private javax.inject.Provider<ClassifyPresenter> classifyPresenterProvider;

  /**
   * The six AppComponent-backed providers below keep no value of their own; each get() asks the
   * AppComponent again.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private AppManagerProvider appManagerProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  /**
   * Reachable only through Builder.build, which has already checked that the module and the app
   * component are both set.
   */
  private DaggerClassifyComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory captures the provider field values at the moment create is
   * called, so every provider must be assigned before the factory that takes it. Moving the
   * classifyModelProvider assignment below the contract-model assignment, for example, would hand
   * ClassifyContractModelFactory a null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);
    // DoubleCheck.provider wraps the factory so the first get() builds the ClassifyModel from the
    // repository manager, Gson and Application providers, and later calls return that same object.
    this.classifyModelProvider =
        dagger.internal.DoubleCheck.provider(
            ClassifyModelFactory.create(
                repositoryManagerProvider, gsonProvider, applicationProvider));
    this.classifyContractModelProvider =
        dagger.internal.DoubleCheck.provider(
            ClassifyContractModelFactory.create(
                builder.classifyModule, classifyModelProvider));
    // The view comes from the module's getView and is memoized like the model, so the presenter
    // and any later request see one view object.
    this.classifyContractViewProvider =
        dagger.internal.DoubleCheck.provider(ClassifyContractViewFactory.create(builder.classifyModule));
    // These are created only now because the presenter factory below is their first consumer;
    // applicationProvider is reused rather than created a second time.
    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // Takes both memoized contract providers plus the four pass-through AppComponent providers;
    // nothing is actually built until the first inject call reaches get().
    this.classifyPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            ClassifyPresenterFactory.create(
                classifyContractModelProvider,
                classifyContractViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                appManagerProvider));
  }

  /**
   * Construction is lazy, so a null from an AppComponent getter or from the module surfaces here
   * as a NullPointerException raised by checkNotNull, not at build time.
   */
  @Override
  public void inject(ClassifyActivity activity) {
    injectActivity(activity);
  }

  /**
   * The presenter is taken from classifyPresenterProvider.get() on every injection; inject ignores
   * the returned instance.
   */
  private ClassifyActivity injectActivity(ClassifyActivity instance) {
    // The first call triggers the whole chain: the presenter factory pulls the contract model,
    // which builds ClassifyModel, and the view. Later calls reuse the cached presenter.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, classifyPresenterProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs; setters may be called in any order and more than once, and
   * the last value set wins.
   */
  public static final class Builder {
    private ClassifyPresenter2 classifyModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing type when an input was never set. The module
     * is checked first, so with both missing the message names ClassifyPresenter2.
     */
    public ClassifyActivityInjector build() {
      if (classifyModule == null) {
        throw new IllegalStateException(
            ClassifyPresenter2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerClassifyComponent(this);
    }

    /**
     * Rejects null at once through checkNotNull, so a null module fails at this setter rather than
     * later in build.
     */
    public Builder classifyPresenter2(ClassifyPresenter2 classifyModule) {
      this.classifyModule = dagger.internal.Preconditions.checkNotNull(classifyModule);
      return this;
    }

    /**
     * Despite its name this only stores the app component and returns the builder; the component's
     * own initialize runs later, inside build.
     */
    public Builder initialize(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Holds only the app component and calls appComponent.appManager() on every b(); nothing is kept between
   * calls.
   */
  private static class AppManagerProvider implements javax.inject.Provider<com.jess.arms.integration.AppManager> {
    /**
     * Kept only so get() can delegate to it; the five provider classes below follow the same
     * pattern.
     */
    private final com.jess.arms.di.component.AppComponent appComponent;

    AppManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * A null from appManager() becomes a NullPointerException carrying the message below instead
     * of being passed on to the presenter.
     */
    @Override
    public com.jess.arms.integration.AppManager get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.appManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls appComponent.imageLoader() on every b().
   */
  private static class ImageLoaderProvider implements javax.inject.Provider<com.jess.arms.http.imageloader.ImageLoader> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ImageLoaderProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Same null handling as the other providers: a missing image loader throws instead of reaching
     * the presenter.
     */
    @Override
    public com.jess.arms.http.imageloader.ImageLoader get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.imageLoader(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls appComponent.rxErrorHandler() on every b().
   */
  private static class RxErrorHandlerProvider implements javax.inject.Provider<RxErrorHandler> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    RxErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Not cached, so if the AppComponent hands out different handlers, consumers may see different
     * instances.
     */
    @Override
    public RxErrorHandler get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls appComponent.application() on every b(); this provider is shared by the model and presenter
   * factories.
   */
  private static class ApplicationProvider implements javax.inject.Provider<Application> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Application is requested twice in this graph, once by the ClassifyModel factory and once by
     * the presenter factory, and each request calls through.
     */
    @Override
    public Application get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.application(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls appComponent.gson() on every b().
   */
  private static class GsonProvider implements javax.inject.Provider<com.google.gson.Gson> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    GsonProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * A null Gson from the app component throws here, before ClassifyModel is built.
     */
    @Override
    public com.google.gson.Gson get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.gson(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls appComponent.repositoryManager() on every b().
   */
  private static class RepositoryManagerProvider implements javax.inject.Provider<com.jess.arms.integration.IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    RepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Feeds only the ClassifyModel factory; a null repository manager stops model construction
     * with a NullPointerException.
     */
    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      return dagger.internal.Preconditions.checkNotNull(appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
