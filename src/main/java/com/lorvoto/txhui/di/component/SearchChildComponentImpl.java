package com.lorvoto.txhui.di.component;

import com.lorvoto.txhui.app.BaseActivityPresenterBinder;
import com.lorvoto.txhui.di.module.SearchChildContractModelFactory;
import com.lorvoto.txhui.di.module.SearchChildModule;
import com.lorvoto.txhui.di.module.SearchChildViewFactory;
import com.lorvoto.txhui.mvp.contract.ChildSearchContract;
import com.lorvoto.txhui.mvp.model.SearchChildModel;
import com.lorvoto.txhui.mvp.model.SearchChildModelFactory;
import com.lorvoto.txhui.mvp.presenter.SearchChildPresenter;
import com.lorvoto.txhui.mvp.presenter.SearchChildPresenterFactory;
import com.lorvoto.txhui.mvp.ui.activity.SearchChildActivity;

/**
 * Connects one SearchChildActivity to its presenter. Dependencies come from the app component or
 * from the SearchChildModule set on Builder.
 */
public final class SearchChildComponentImpl implements SearchChildActivityInjector {
  private javax.a.a_2<SearchChildModel> modelProvider;

  private javax.a.a_2<ChildSearchContract.Model> contractModelProvider;

  private ApplicationFactory applicationFactory;

  private javax.a.a_2<ChildSearchContract.View> contractViewProvider;

  private GsonFactory gsonFactory;

  private CacheFactory cacheFactory;

  private ErrorHandlerFactory errorHandlerFactory;

  private ImageLoaderFactory imageLoaderFactory;

  private AppManagerFactory appManagerFactory;

  private javax.a.a_2<SearchChildPresenter> presenterProvider;

  /**
   * Only Builder.build calls this, after checking that module and appComponent are both set.
   */
  private SearchChildComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters here. The model, contract model and presenter creates read fields assigned on
    // the lines above them, and an unassigned field would be passed as null.
    this.cacheFactory = new CacheFactory(builder.appComponent);
    this.gsonFactory = new GsonFactory(builder.appComponent);
    this.applicationFactory = new ApplicationFactory(builder.appComponent);
    // The Application factory feeds both the model here and the presenter below.
    this.modelProvider = a.a.a_2.a(SearchChildModelFactory.create(cacheFactory, gsonFactory, applicationFactory));
    // The contract model depends on the module and on the wrapped modelProvider from the previous
    // line.
    this.contractModelProvider = a.a.a_2.a(SearchChildContractModelFactory.create(builder.module, modelProvider));
    this.contractViewProvider = a.a.a_2.a(SearchChildViewFactory.create(builder.module));
    this.errorHandlerFactory = new ErrorHandlerFactory(builder.appComponent);
    this.imageLoaderFactory = new ImageLoaderFactory(builder.appComponent);
    this.appManagerFactory = new AppManagerFactory(builder.appComponent);
    // Every argument here is a field set earlier in this method.
    this.presenterProvider = a.a.a_2.a(SearchChildPresenterFactory.create(contractModelProvider, contractViewProvider, errorHandlerFactory, applicationFactory, imageLoaderFactory, appManagerFactory));
  }

  @Override
  public void inject(SearchChildActivity activity) {
    injectActivity(activity);
  }

  private SearchChildActivity injectActivity(SearchChildActivity instance) {
    // A presenter is obtained from presenterProvider on each inject call and bound to the
    // activity. The same instance is then returned.
    BaseActivityPresenterBinder.bindActivityPresenter(instance, presenterProvider.b());
    return instance;
  }

  public static final class Builder {
    private SearchChildModule module;

    private com.jess.arms.a.a.a_2 appComponent;

    /**
     * Private; instances come only from builder().
     */
    private Builder() {
    }

    public SearchChildActivityInjector build() {
      // The module is checked first, so when both values are missing the exception names
      // SearchChildModule.
      if (module == null) {
        throw new IllegalStateException(SearchChildModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.a.a.a_2.class.getCanonicalName() + " must be set");
      }
      return new SearchChildComponentImpl(this);
    }

    public Builder setModule(SearchChildModule module) {
      // Returns this so calls can be chained. Setting a value again replaces the earlier one.
      this.module = a.a.c.a(module);
      return this;
    }

    public Builder setAppComponent(com.jess.arms.a.a.a_2 appComponent) {
      this.appComponent = a.a.c.a(appComponent);
      return this;
    }
  }

  /**
   * Each of these factories queries the app component afresh every time provide runs and caches
   * nothing.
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
      // The app component's value is passed to a.a.c.a along with a message stating that this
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
