package com.lorvoto.txhui.di.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.lorvoto.txhui.di.module.ActivityIndexPresenter2;
import com.lorvoto.txhui.di.module.ActivityIndexPresenterFactory;
import com.lorvoto.txhui.di.module.ActivityIndexViewFactory;
import com.lorvoto.txhui.mvp.contract.ActivityIndexContract;
import com.lorvoto.txhui.mvp.model.ActivityIndexModel;
import com.lorvoto.txhui.mvp.model.ActivityIndexModelFactory;
import com.lorvoto.txhui.mvp.presenter.ActivityIndexPresenter;
import com.lorvoto.txhui.mvp.ui.activity.ActivityIndexActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Connects one ActivityIndexActivity to its presenter, written by hand in the form of the other components:
 * the model, the contract's model and view and the presenter are each made once per component,
 * from the ActivityIndexPresenter2 set on Builder and from what the app component holds.
 */
public final class DaggerActivityIndexComponent {
  private final Provider<ActivityIndexPresenter> presenterProvider;

  private DaggerActivityIndexComponent(Builder builder) {
    final AppComponent appComponent = builder.appComponent;
    final ActivityIndexPresenter2 module = builder.module;
    // Order matters: each provider reads the ones made on the lines above it.
    final Provider<ActivityIndexModel> modelProvider = DoubleCheck.provider(ActivityIndexModelFactory.create(appComponent::repositoryManager, appComponent::gson, appComponent::application));
    final Provider<ActivityIndexContract.Model> contractModelProvider =
        DoubleCheck.provider(ActivityIndexPresenterFactory.create(module, modelProvider));
    final Provider<ActivityIndexContract.View> viewProvider = DoubleCheck.provider(ActivityIndexViewFactory.create(module));
    this.presenterProvider = DoubleCheck.provider(() -> new ActivityIndexPresenter(contractModelProvider.get(), viewProvider.get(),
        appComponent.rxErrorHandler(), appComponent.application(), appComponent.imageLoader(),
        appComponent.appManager()));
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Binds the presenter; later calls on this component bind the same presenter.
   */
  public void inject(ActivityIndexActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  public static final class Builder {
    private ActivityIndexPresenter2 module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder activityIndexModule(ActivityIndexPresenter2 module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Each missing value throws an IllegalStateException naming its class.
     */
    public DaggerActivityIndexComponent build() {
      if (module == null) {
        throw new IllegalStateException(ActivityIndexPresenter2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityIndexComponent(this);
    }
  }
}
