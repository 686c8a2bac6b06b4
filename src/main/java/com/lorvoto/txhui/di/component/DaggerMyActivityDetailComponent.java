package com.lorvoto.txhui.di.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.lorvoto.txhui.di.module.MyActivityDetailModule;
import com.lorvoto.txhui.mvp.contract.MyActivityDetailContract;
import com.lorvoto.txhui.mvp.model.MyActivityDetailModel;
import com.lorvoto.txhui.mvp.presenter.MyActivityDetailPresenter;
import com.lorvoto.txhui.mvp.presenter.MyActivityDetailPresenterFactory;
import com.lorvoto.txhui.mvp.ui.activity.MyActivityDetailActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Connects one MyActivityDetailActivity to its presenter, written by hand in the form of the other components:
 * the model, the contract's model and view and the presenter are each made once per component,
 * from the MyActivityDetailModule set on Builder and from what the app component holds.
 */
public final class DaggerMyActivityDetailComponent {
  private final Provider<MyActivityDetailPresenter> presenterProvider;

  private DaggerMyActivityDetailComponent(Builder builder) {
    final AppComponent appComponent = builder.appComponent;
    final MyActivityDetailModule module = builder.module;
    // Order matters: each provider reads the ones made on the lines above it.
    final Provider<MyActivityDetailModel> modelProvider = DoubleCheck.provider(() -> new MyActivityDetailModel(appComponent.repositoryManager(), appComponent.gson(), appComponent.application()));
    final Provider<MyActivityDetailContract.MyActivityDetailModel2> contractModelProvider =
        DoubleCheck.provider(() -> module.provideModel(modelProvider.get()));
    final Provider<MyActivityDetailContract.View> viewProvider = DoubleCheck.provider(module::getView);
    this.presenterProvider = DoubleCheck.provider(MyActivityDetailPresenterFactory.newInstance(contractModelProvider, viewProvider, appComponent::rxErrorHandler, appComponent::application, appComponent::imageLoader, appComponent::appManager));
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Binds the presenter; later calls on this component bind the same presenter.
   */
  public void inject(MyActivityDetailActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  public static final class Builder {
    private MyActivityDetailModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder myActivityDetailModule(MyActivityDetailModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Each missing value throws an IllegalStateException naming its class.
     */
    public DaggerMyActivityDetailComponent build() {
      if (module == null) {
        throw new IllegalStateException(MyActivityDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyActivityDetailComponent(this);
    }
  }
}
