/*
 * Builds the feedback screen's presenter on demand. Builder collects FeedBackPresenter2 and the
 * app component, and build() refuses to go on while either is missing. The constructor chains four
 * DoubleCheck providers, model, contract model, view and presenter, each reading only those made
 * above it. Nothing is created until inject first asks for the presenter, and from then on this
 * component always hands out that same object.
 */
package com.lorvoto.txhui.di.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.lorvoto.txhui.di.module.FeedBackContractModelFactory;
import com.lorvoto.txhui.di.module.FeedBackContractViewFactory;
import com.lorvoto.txhui.di.module.FeedBackPresenter2;
import com.lorvoto.txhui.mvp.contract.FeedBackContract;
import com.lorvoto.txhui.mvp.model.FeedBackModel;
import com.lorvoto.txhui.mvp.presenter.FeedBackPresenter;
import com.lorvoto.txhui.mvp.ui.activity.FeedBackActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the presenter of FeedBackActivity: FeedBackModel over the app's repository manager, the screen as the view
 * (from FeedBackPresenter2) and the app component's error handler, application, image loader and AppManager. The
 * model and the presenter are made once per component.
 */
public final class DaggerFeedBackComponent {
  private final Provider<FeedBackPresenter> presenterProvider;

  private DaggerFeedBackComponent(Builder builder) {
    final AppComponent app = builder.appComponent;
    final FeedBackPresenter2 module = builder.module;
    // app is captured here but not queried yet; repositoryManager(), gson() and application() run
    // on the first get() only.
    final Provider<FeedBackModel> modelProvider = DoubleCheck.provider(() -> new FeedBackModel(app.repositoryManager(), app.gson(), app.application()));
    // The module turns the single cached model into the contract model, so one contract model
    // exists per component.
    final Provider<FeedBackContract.Model> contractModelProvider = DoubleCheck.provider(FeedBackContractModelFactory.create(module, modelProvider));
    final Provider<FeedBackContract.View> viewProvider = DoubleCheck.provider(FeedBackContractViewFactory.create(module));
    // The presenter's other four dependencies come straight from app at its first creation and are
    // not requested again on later get() calls.
    this.presenterProvider = DoubleCheck.provider(() -> new FeedBackPresenter(contractModelProvider.get(), viewProvider.get(),
        app.rxErrorHandler(), app.application(), app.imageLoader(), app.appManager()));
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(FeedBackActivity activity) {
    // Injection is what triggers building, so a failure from the module or app surfaces here and
    // not in build().
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  public static final class Builder {
    private FeedBackPresenter2 module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * With neither value set, only the FeedBackPresenter2 message appears, because module is
     * checked first.
     */
    public DaggerFeedBackComponent build() {
      if (module == null) {
        throw new IllegalStateException(FeedBackPresenter2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFeedBackComponent(this);
    }

    /**
     * Passing null throws NullPointerException immediately instead of failing later in build().
     */
    public Builder feedBackModule(FeedBackPresenter2 module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
