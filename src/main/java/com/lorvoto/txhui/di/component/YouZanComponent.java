/*
 * Builds YouZanActivity's presenter from a chain of providers set up in the constructor, using the
 * YouZanPresenter2 module and AppComponent given to Builder. Builder.module and initialize must
 * both be called before build, and inject then hands the presenter to the activity. The contract
 * model and view are also wrapped in DoubleCheck, so each is made at most once for this component.
 */
package com.lorvoto.txhui.di.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.lorvoto.txhui.di.module.YouZanPresenter2;
import com.lorvoto.txhui.di.module.YouZanPresenterFactory;
import com.lorvoto.txhui.di.module.YouZanViewFactory;
import com.lorvoto.txhui.mvp.contract.YouZanShop;
import com.lorvoto.txhui.mvp.model.YouZanModel;
import com.lorvoto.txhui.mvp.model.YouZanModelFactory;
import com.lorvoto.txhui.mvp.presenter.YouZanPresenter;
import com.lorvoto.txhui.mvp.ui.activity.YouZanActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the presenter of YouZanActivity: YouZanModel over the app's repository manager, the screen as the view
 * (from YouZanPresenter2) and the app component's error handler, application, image loader and AppManager. The
 * model and the presenter are made once per component.
 */
public final class YouZanComponent {
  private final Provider<YouZanPresenter> presenterProvider;

  private YouZanComponent(Builder builder) {
    final AppComponent app = builder.appComponent;
    final YouZanPresenter2 module = builder.module;
    // The app component's getters go in as method references, so this line passes providers rather
    // than the repository manager, Gson and application themselves.
    final Provider<YouZanModel> modelProvider = DoubleCheck.provider(YouZanModelFactory.create(app::repositoryManager, app::gson, app::application));
    // This needs modelProvider from the line above, so the two lines cannot be swapped.
    final Provider<YouZanShop.Model> contractModelProvider = DoubleCheck.provider(YouZanPresenterFactory.create(module, modelProvider));
    final Provider<YouZanShop.View> viewProvider = DoubleCheck.provider(YouZanViewFactory.create(module));
    // Nothing here runs until the first get(); DoubleCheck then keeps the presenter, so every
    // inject on this component receives the same instance.
    this.presenterProvider = DoubleCheck.provider(() -> new YouZanPresenter(contractModelProvider.get(), viewProvider.get(),
        app.rxErrorHandler(), app.application(), app.imageLoader(), app.appManager()));
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The first call builds the whole chain: presenter, contract model, view and YouZanModel.
   */
  public void inject(YouZanActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  public static final class Builder {
    private YouZanPresenter2 module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked first, so a builder missing both values throws naming
     * YouZanPresenter2, not AppComponent.
     */
    public YouZanComponent build() {
      if (module == null) {
        throw new IllegalStateException(YouZanPresenter2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new YouZanComponent(this);
    }

    /**
     * checkNotNull throws a NullPointerException here, so a null module fails at this call rather
     * than at build.
     */
    public Builder module(YouZanPresenter2 module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
