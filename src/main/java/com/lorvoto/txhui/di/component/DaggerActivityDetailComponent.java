package com.lorvoto.txhui.di.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.lorvoto.txhui.di.module.ActivityDetailContractModelFactory;
import com.lorvoto.txhui.di.module.ActivityDetailPresenter2;
import com.lorvoto.txhui.mvp.contract.ActivityDetailContract;
import com.lorvoto.txhui.mvp.model.ActivityDetailModel;
import com.lorvoto.txhui.mvp.model.ActivityDetailModelFactory;
import com.lorvoto.txhui.mvp.presenter.ActivityDetailPresenter;
import com.lorvoto.txhui.mvp.presenter.ActivityDetailPresenterFactory;
import com.lorvoto.txhui.mvp.ui.activity.ActivityDetailActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Connects one ActivityDetailActivity to its presenter, written by hand in the form of the other components:
 * the model, the contract's model and view and the presenter are each made once per component,
 * from the ActivityDetailPresenter2 set on Builder and from what the app component holds.
 */
public final class DaggerActivityDetailComponent {
  private final Provider<ActivityDetailPresenter> presenterProvider;

  private DaggerActivityDetailComponent(Builder builder) {
    final AppComponent appComponent = builder.appComponent;
    final ActivityDetailPresenter2 module = builder.module;
    // Order matters: each provider reads the ones made on the lines above it.
    final Provider<ActivityDetailModel> modelProvider = DoubleCheck.provider(ActivityDetailModelFactory.create(appComponent::repositoryManager, appComponent::gson, appComponent::application));
    final Provider<ActivityDetailContract.Model> contractModelProvider =
        DoubleCheck.provider(ActivityDetailContractModelFactory.create(module, modelProvider));
    final Provider<ActivityDetailContract.View> viewProvider = DoubleCheck.provider(module::getView);
    this.presenterProvider = DoubleCheck.provider(ActivityDetailPresenterFactory.create(contractModelProvider, viewProvider, appComponent::rxErrorHandler, appComponent::application, appComponent::imageLoader, appComponent::appManager));
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Binds the presenter; later calls on this component bind the same presenter.
   */
  public void inject(ActivityDetailActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  public static final class Builder {
    private ActivityDetailPresenter2 module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder activityDetailModule(ActivityDetailPresenter2 module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Each missing value throws an IllegalStateException naming its class.
     */
    public DaggerActivityDetailComponent build() {
      if (module == null) {
        throw new IllegalStateException(ActivityDetailPresenter2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityDetailComponent(this);
    }
  }
}
