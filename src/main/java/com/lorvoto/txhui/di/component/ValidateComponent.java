/*
 * Injects a ValidatePresenter into a ValidateActivity, combining a ValidateModule with an
 * AppComponent that provides app-wide services. The Builder takes the module through
 * validateModule and the AppComponent through initialize, and build() checks both before
 * constructing. Construction wires the AppComponent adapters, the model, the Registration contract
 * model and view, then the presenter, with each step using only what was set before it. Adapters
 * call the AppComponent on every get(); the model, contract model, view and presenter are cached
 * once per component. The contract model and view come from lambdas on the module, so they run
 * only when first requested.
 */
package com.lorvoto.txhui.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.lorvoto.txhui.di.module.ValidateModule;
import com.lorvoto.txhui.mvp.contract.Registration;
import com.lorvoto.txhui.mvp.model.ValidateModel;
import com.lorvoto.txhui.mvp.model.ValidateModelFactory;
import com.lorvoto.txhui.mvp.presenter.ValidatePresenter;
import com.lorvoto.txhui.mvp.ui.activity.ValidateActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ValidateComponent implements ValidateActivityInjector {
  private UtilProvider utilProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private Provider<ValidateModel> modelProvider;

  /**
   * Supplies the Registration.Model from the module, not a view; the Registration.View is in
   * viewDelegateProvider.
   */
  private Provider<Registration.Model> viewProvider;

  private Provider<Registration.View> viewDelegateProvider;

  private ErrorHandlerProvider errorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private CoreProvider coreProvider;

  private Provider<ValidatePresenter> presenterProvider;

  private ValidateComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The three AppComponent adapters must be assigned before the model factory call, since it
   * receives the fields' values as they are now.
   */
  private void initialize(final Builder builder) {

    this.utilProvider = new UtilProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    // DoubleCheck keeps one ValidateModel per component, so provideModel always gets the same
    // model.
    this.modelProvider =
        DoubleCheck.provider(
            ValidateModelFactory.create(utilProvider, gsonProvider, applicationProvider));

    // Both builder.module and modelProvider are read inside the lambda at its first call, not
    // here, and the result is cached afterward.
    this.viewProvider =
        DoubleCheck.provider(() -> builder.module.provideModel(modelProvider.get()));

    // The module's getView runs at most once; DoubleCheck returns the stored view after that.
    this.viewDelegateProvider = DoubleCheck.provider(() -> builder.module.getView());

    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);

    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);

    this.coreProvider = new CoreProvider(builder.appComponent);

    // First get() builds the presenter, and the same instance is returned for every later inject
    // on this component.
    this.presenterProvider =
        DoubleCheck.provider(
            com.lorvoto.txhui.mvp.presenter.ValidatePresenterFactory.create(
                viewProvider,
                viewDelegateProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                coreProvider));
  }

  @Override
  public void inject(ValidateActivity activity) {
    injectActivity(activity);
  }

  /**
   * The return value is only for chaining; inject ignores it.
   */
  private ValidateActivity injectActivity(ValidateActivity instance) {
    // Writes the presenter into the base activity's mPresenter field; this is where the presenter
    // is first requested.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ValidateModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Missing parts raise IllegalStateException with the class's canonical name, so no component
     * is built half-configured.
     */
    public ValidateActivityInjector build() {
      if (module == null) {
        throw new IllegalStateException(ValidateModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ValidateComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException; the last module set wins.
     */
    public Builder validateModule(ValidateModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Stores the AppComponent despite the method's name, with the same null rule.
     */
    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts appComponent.repositoryManager() to a Provider and reads it again on every call.
   */
  private static class UtilProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final AppComponent appComponent;

    UtilProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      // When the AppComponent returns null, this message is thrown instead of passing null to the
      // model factory.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls appComponent.gson() on each get() and keeps no copy of the result.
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
   * Gives the Application to both the model and presenter factories, checking for null each time.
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
   * Only the presenter factory takes this adapter; every get() asks the AppComponent again.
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
   * Returns the AppComponent's ImageLoader, throwing NullPointerException if it is null.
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
   * Forwards to appComponent.appManager() on every call with the shared null check.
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
