/*
 * Injects LoginActivity in two steps: first the cached presenter, then an AppManager passed to
 * LoginActivityInjector. The model, contract model, view and presenter sit behind DoubleCheck and
 * are made once per component on the first inject. The AppManager provider is a plain method
 * reference, so app supplies that value on every inject.
 */
package com.lorvoto.txhui.di.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.lorvoto.txhui.di.module.LoginContractModelFactory;
import com.lorvoto.txhui.di.module.LoginContractViewFactory;
import com.lorvoto.txhui.di.module.LoginPresenter2;
import com.lorvoto.txhui.mvp.contract.LoginContract;
import com.lorvoto.txhui.mvp.model.LoginModel;
import com.lorvoto.txhui.mvp.presenter.LoginPresenter;
import com.lorvoto.txhui.mvp.ui.activity.LoginActivity;
import com.lorvoto.txhui.mvp.ui.activity.LoginActivityInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the presenter of LoginActivity: LoginModel over the app's repository manager, the screen as the view
 * (from LoginPresenter2) and the app component's error handler, application, image loader and AppManager. The
 * model and the presenter are made once per component.
 */
public final class DaggerLoginComponent {
  private final Provider<LoginPresenter> presenterProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  private DaggerLoginComponent(Builder builder) {
    final AppComponent app = builder.appComponent;
    final LoginPresenter2 module = builder.module;
    // The lambda runs only on the first get(), reading the repository manager, Gson and
    // application from app at that moment.
    final Provider<LoginModel> modelProvider = DoubleCheck.provider(() -> new LoginModel(app.repositoryManager(), app.gson(), app.application()));
    // The module maps the cached LoginModel to the LoginModel2 contract type, which is cached too.
    final Provider<LoginContract.LoginModel2> contractModelProvider = DoubleCheck.provider(LoginContractModelFactory.create(module, modelProvider));
    final Provider<LoginContract.LoginView> viewProvider = DoubleCheck.provider(LoginContractViewFactory.create(module));
    // The four app services are read from app once, when the presenter is first built.
    this.presenterProvider = DoubleCheck.provider(() -> new LoginPresenter(contractModelProvider.get(), viewProvider.get(),
        app.rxErrorHandler(), app.application(), app.imageLoader(), app.appManager()));
    // There is no DoubleCheck here, so each get() calls app.appManager() afresh, and whether the
    // same object comes back depends on app.
    this.appManagerProvider = app::appManager;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(LoginActivity activity) {
    // The presenter is set first, so if building it throws, the AppManager step below never runs.
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
    // This makes a fresh app.appManager() call on each inject, unlike the presenter, which stays
    // cached.
    LoginActivityInjector.inject(activity, appManagerProvider.get());
  }

  public static final class Builder {
    private LoginPresenter2 module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module check comes first, so with neither value set only LoginPresenter2 is named.
     */
    public DaggerLoginComponent build() {
      if (module == null) {
        throw new IllegalStateException(LoginPresenter2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    /**
     * A null argument throws NullPointerException immediately, and calling again replaces the
     * earlier module.
     */
    public Builder loginModule(LoginPresenter2 module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
