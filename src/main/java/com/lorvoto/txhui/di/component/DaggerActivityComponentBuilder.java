/*
 * Turns a Builder holding a MainPresenter2 and an AppComponent into a chain of cached providers
 * that inject(MainActivity) reads. build() checks that both are set and the constructor links the
 * providers, but nothing is created then. The first inject call resolves the presenter, and
 * through it the contract model, the model and the view.
 */
package com.lorvoto.txhui.di.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.lorvoto.txhui.di.module.MainContractModelFactory;
import com.lorvoto.txhui.di.module.MainContractViewFactory;
import com.lorvoto.txhui.di.module.MainPresenter2;
import com.lorvoto.txhui.mvp.contract.MainContract;
import com.lorvoto.txhui.mvp.model.MainModel;
import com.lorvoto.txhui.mvp.presenter.MainPresenter;
import com.lorvoto.txhui.mvp.ui.activity.MainActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the presenter of MainActivity: MainModel over the app's repository manager, the screen as the view
 * (from MainPresenter2) and the app component's error handler, application, image loader and AppManager. The
 * model and the presenter are made once per component.
 */
public final class DaggerActivityComponentBuilder {
  private final Provider<MainPresenter> presenterProvider;

  private DaggerActivityComponentBuilder(Builder builder) {
    final AppComponent app = builder.appComponent;
    final MainPresenter2 module = builder.module;
    // build() does not call the app component's methods. The lambda calls them on the first get(),
    // and DoubleCheck keeps the model it returns.
    final Provider<MainModel> modelProvider = DoubleCheck.provider(() -> new MainModel(app.repositoryManager(), app.gson(), app.application()));
    // Order matters: each provider wraps the ones made on the lines above it.
    final Provider<MainContract.MainModel2> contractModelProvider = DoubleCheck.provider(MainContractModelFactory.create(module, modelProvider));
    final Provider<MainContract.MainView> viewProvider = DoubleCheck.provider(MainContractViewFactory.create(module));
    // The error handler, application, image loader and app manager are read once, when this
    // presenter is first made. Later injections reuse it with those same values.
    this.presenterProvider = DoubleCheck.provider(() -> new MainPresenter(contractModelProvider.get(), viewProvider.get(),
        app.rxErrorHandler(), app.application(), app.imageLoader(), app.appManager()));
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every call on one component binds the same presenter, so two activities injected through it
   * share one presenter.
   */
  public void inject(MainActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  public static final class Builder {
    private MainPresenter2 module;

    private AppComponent appComponent;

    private Builder() {}

    public DaggerActivityComponentBuilder build() {
      // The module is checked first, so if both values are missing the exception names only
      // MainPresenter2.
      if (module == null) {
        throw new IllegalStateException(MainPresenter2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponentBuilder(this);
    }

    public Builder mainModule(MainPresenter2 module) {
      // Null throws a NullPointerException at once, and a second call replaces the first value.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
