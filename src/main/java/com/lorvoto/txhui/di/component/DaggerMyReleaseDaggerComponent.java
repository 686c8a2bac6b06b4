package com.lorvoto.txhui.di.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.lorvoto.txhui.di.module.MyReleasePresenter2;
import com.lorvoto.txhui.mvp.contract.MyReleaseContract;
import com.lorvoto.txhui.mvp.model.MyReleaseModel;
import com.lorvoto.txhui.mvp.presenter.MyReleasePresenter;
import com.lorvoto.txhui.mvp.presenter.MyReleasePresenterFactory;
import com.lorvoto.txhui.mvp.ui.activity.MyReleaseActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Connects one MyReleaseActivity to its presenter, written by hand in the form of the other components:
 * the model, the contract's model and view and the presenter are each made once per component,
 * from the MyReleasePresenter2 set on Builder and from what the app component holds.
 */
public final class DaggerMyReleaseDaggerComponent {
  private final Provider<MyReleasePresenter> presenterProvider;

  private DaggerMyReleaseDaggerComponent(Builder builder) {
    final AppComponent appComponent = builder.appComponent;
    final MyReleasePresenter2 module = builder.module;
    // Order matters: each provider reads the ones made on the lines above it.
    final Provider<MyReleaseModel> modelProvider = DoubleCheck.provider(() -> new MyReleaseModel(appComponent.repositoryManager(), appComponent.gson(), appComponent.application()));
    final Provider<MyReleaseContract.MyReleaseModel2> contractModelProvider =
        DoubleCheck.provider(() -> module.provideModel(modelProvider.get()));
    final Provider<MyReleaseContract.MyReleaseView> viewProvider = DoubleCheck.provider(module::getView);
    this.presenterProvider = DoubleCheck.provider(MyReleasePresenterFactory.newInstance(contractModelProvider, viewProvider, appComponent::rxErrorHandler, appComponent::application, appComponent::imageLoader, appComponent::appManager));
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Binds the presenter; later calls on this component bind the same presenter.
   */
  public void inject(MyReleaseActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  public static final class Builder {
    private MyReleasePresenter2 module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder module(MyReleasePresenter2 module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Each missing value throws an IllegalStateException naming its class.
     */
    public DaggerMyReleaseDaggerComponent build() {
      if (module == null) {
        throw new IllegalStateException(MyReleasePresenter2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyReleaseDaggerComponent(this);
    }
  }
}
