package com.lorvoto.txhui.di.component;

import com.lorvoto.txhui.app.BaseActivityPresenterBinder;
import com.lorvoto.txhui.di.module.SearchCircularContractModelFactory;
import com.lorvoto.txhui.di.module.SearchCircularModule;
import com.lorvoto.txhui.di.module.SearchCircularViewFactory;
import com.lorvoto.txhui.mvp.contract.CircularSearchContract;
import com.lorvoto.txhui.mvp.model.SearchCircularModel;
import com.lorvoto.txhui.mvp.model.SearchCircularModelFactory;
import com.lorvoto.txhui.mvp.presenter.SearchCircularPresenter;
import com.lorvoto.txhui.mvp.presenter.SearchCircularPresenterFactory;
import com.lorvoto.txhui.mvp.ui.activity.SearchCircularActivity;

/**
 * Connects one SearchCircularActivity to its presenter. Every dependency comes from the app
 * component or from the SearchCircularModule given to Builder.
 */
public final class SearchCircularComponentImpl implements SearchCircularActivityInjector {
  private javax.a.a_2<SearchCircularModel> modelProvider;

  private javax.a.a_2<CircularSearchContract.Model> contractModelProvider;

  private ApplicationFactory applicationFactory;

  private javax.a.a_2<CircularSearchContract.View> contractViewProvider;

  private GsonFactory gsonFactory;

  private CacheFactory cacheFactory;

  private ErrorHandlerFactory errorHandlerFactory;

  private ImageLoaderFactory imageLoaderFactory;

  private AppManagerFactory appManagerFactory;

  private javax.a.a_2<SearchCircularPresenter> presenterProvider;

  /**
   * Private, so construction happens only through Builder.build, which has already rejected a null
   * module or app component.
   */
  private SearchCircularComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Assignments follow dependency order. Each create call reads fields set on earlier lines, so
    // reordering them would hand null to a create call.
    this.cacheFactory = new CacheFactory(builder.appComponent);
    this.gsonFactory = new GsonFactory(builder.appComponent);
    this.applicationFactory = new ApplicationFactory(builder.appComponent);
    // The model takes the cache, Gson and Application factories. applicationFactory is reused for
    // the presenter below.
    this.modelProvider = a.a.a_2.a(SearchCircularModelFactory.create(cacheFactory, gsonFactory, applicationFactory));
    // The contract model receives the wrapped modelProvider, not SearchCircularModelFactory
    // directly.
    this.contractModelProvider = a.a.a_2.a(SearchCircularContractModelFactory.create(builder.module, modelProvider));
    this.contractViewProvider = a.a.a_2.a(SearchCircularViewFactory.create(builder.module));
    this.errorHandlerFactory = new ErrorHandlerFactory(builder.appComponent);
    this.imageLoaderFactory = new ImageLoaderFactory(builder.appComponent);
    this.appManagerFactory = new AppManagerFactory(builder.appComponent);
    // The presenter comes last because all six of its inputs are fields assigned above.
    this.presenterProvider = a.a.a_2.a(SearchCircularPresenterFactory.create(contractModelProvider, contractViewProvider, errorHandlerFactory, applicationFactory, imageLoaderFactory, appManagerFactory));
  }

  @Override
  public void inject(SearchCircularActivity activity) {
    injectActivity(activity);
  }

  private SearchCircularActivity injectActivity(SearchCircularActivity instance) {
    // Each inject call requests a presenter from presenterProvider and binds it to the given
    // activity.
    BaseActivityPresenterBinder.bindActivityPresenter(instance, presenterProvider.b());
    return instance;
  }

  public static final class Builder {
    private SearchCircularModule module;

    private com.jess.arms.a.a.a_2 appComponent;

    /**
     * Private, so callers must begin with builder().
     */
    private Builder() {
    }

    public SearchCircularActivityInjector build() {
      // Both values are required. The module is checked first, so if both are absent the exception
      // names the module type.
      if (module == null) {
        throw new IllegalStateException(SearchCircularModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
      }
      return new SearchCircularComponentImpl(this);
    }

    public Builder setModule(SearchCircularModule module) {
      // Chainable setter. A repeated call overwrites the earlier value.
      this.module = a.a.c.a(module);
      return this;
    }

    public Builder setAppComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = a.a.c.a(appComponent);
      return this;
    }
  }

  /**
   * Each factory holds only the app component and asks it again whenever provide is called. No
   * results are cached.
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
      // The app component's result is passed to a.a.c.a with a message stating that this method
      // must not return null.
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
