package com.lorvoto.txhui.di.component;

import com.lorvoto.txhui.app.BaseActivityPresenterBinder;
import com.lorvoto.txhui.di.module.SearchActivityContractModelFactory;
import com.lorvoto.txhui.di.module.SearchActivityModule;
import com.lorvoto.txhui.di.module.SearchActivityViewFactory;
import com.lorvoto.txhui.mvp.contract.ActivitySearchContract;
import com.lorvoto.txhui.mvp.model.SearchActivityModel;
import com.lorvoto.txhui.mvp.model.SearchActivityModelFactory;
import com.lorvoto.txhui.mvp.presenter.SearchActivityPresenter;
import com.lorvoto.txhui.mvp.presenter.SearchActivityPresenterFactory;
import com.lorvoto.txhui.mvp.ui.activity.SearchActivityActivity;

/**
 * Connects one SearchActivityActivity to its presenter. Each dependency comes either from the app
 * component or from the module passed in through Builder.
 */
public final class SearchActivityComponentImpl implements SearchActivityActivityInjector {
  private javax.a.a_2<SearchActivityModel> modelProvider;

  private javax.a.a_2<ActivitySearchContract.Model> contractModelProvider;

  private ApplicationFactory applicationFactory;

  private javax.a.a_2<ActivitySearchContract.View> contractViewProvider;

  private GsonFactory gsonFactory;

  private CacheFactory cacheFactory;

  private ErrorHandlerFactory errorHandlerFactory;

  private ImageLoaderFactory imageLoaderFactory;

  private AppManagerFactory appManagerFactory;

  private javax.a.a_2<SearchActivityPresenter> presenterProvider;

  /**
   * Private, so instances come only from Builder.build. By that point build has already rejected a
   * missing module or app component.
   */
  private SearchActivityComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Fields are set in dependency order. Each create call below reads fields assigned on earlier
    // lines, so moving a line above its inputs would pass null into it.
    this.cacheFactory = new CacheFactory(builder.appComponent);
    this.gsonFactory = new GsonFactory(builder.appComponent);
    this.applicationFactory = new ApplicationFactory(builder.appComponent);
    // The model uses the cache, Gson and Application factories. The same applicationFactory
    // instance is later given to the presenter too.
    this.modelProvider = a.a.a_2.a(SearchActivityModelFactory.create(cacheFactory, gsonFactory, applicationFactory));
    // Later steps receive the wrapped modelProvider, not the raw model factory.
    this.contractModelProvider = a.a.a_2.a(SearchActivityContractModelFactory.create(builder.module, modelProvider));
    this.contractViewProvider = a.a.a_2.a(SearchActivityViewFactory.create(builder.module));
    this.errorHandlerFactory = new ErrorHandlerFactory(builder.appComponent);
    this.imageLoaderFactory = new ImageLoaderFactory(builder.appComponent);
    this.appManagerFactory = new AppManagerFactory(builder.appComponent);
    // All six presenter inputs must already be assigned at this point, so this line stays last.
    this.presenterProvider = a.a.a_2.a(SearchActivityPresenterFactory.create(contractModelProvider, contractViewProvider, errorHandlerFactory, applicationFactory, imageLoaderFactory, appManagerFactory));
  }

  @Override
  public void inject(SearchActivityActivity activity) {
    injectActivity(activity);
  }

  private SearchActivityActivity injectActivity(SearchActivityActivity instance) {
    // Each inject call asks presenterProvider for a presenter and binds it to the given activity.
    BaseActivityPresenterBinder.bindActivityPresenter(instance, presenterProvider.b());
    return instance;
  }

  public static final class Builder {
    private SearchActivityModule module;

    private com.jess.arms.a.a.a_2 appComponent;

    /**
     * Private, so callers have to start from builder().
     */
    private Builder() {
    }

    public SearchActivityActivityInjector build() {
      // Both checks run before anything is constructed. The module is checked first, so if both
      // are missing the error names the module type.
      if (module == null) {
        throw new IllegalStateException(SearchActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
      }
      return new SearchActivityComponentImpl(this);
    }

    public Builder setModule(SearchActivityModule module) {
      // Setters return this for chaining. Calling one twice keeps only the last value.
      this.module = a.a.c.a(module);
      return this;
    }

    public Builder setAppComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = a.a.c.a(appComponent);
      return this;
    }
  }

  /**
   * Each factory keeps only the app component and queries it on every provide call. It stores none
   * of the results.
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
      // The app component's result is passed through a.a.c.a together with a message saying this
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
