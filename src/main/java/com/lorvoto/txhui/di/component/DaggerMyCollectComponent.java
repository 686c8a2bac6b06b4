package com.lorvoto.txhui.di.component;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.lorvoto.txhui.di.module.MyCollectModule;
import com.lorvoto.txhui.mvp.contract.MyCollectContract;
import com.lorvoto.txhui.mvp.model.MyCollectModel;
import com.lorvoto.txhui.mvp.presenter.MyCollectPresenter;
import com.lorvoto.txhui.mvp.presenter.MyCollectPresenterFactory;
import com.lorvoto.txhui.mvp.ui.fragment.MyCollectFragment;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Connects one MyCollectFragment to its presenter, written by hand in the form of the other components:
 * the model, the contract's model and view and the presenter are each made once per component,
 * from the MyCollectModule set on Builder and from what the app component holds.
 */
public final class DaggerMyCollectComponent {
  private final Provider<MyCollectPresenter> presenterProvider;

  private DaggerMyCollectComponent(Builder builder) {
    final AppComponent appComponent = builder.appComponent;
    final MyCollectModule module = builder.module;
    // Order matters: each provider reads the ones made on the lines above it.
    final Provider<MyCollectModel> modelProvider = DoubleCheck.provider(() -> new MyCollectModel(appComponent.repositoryManager(), appComponent.gson(), appComponent.application()));
    final Provider<MyCollectContract.MyCollectModel2> contractModelProvider =
        DoubleCheck.provider(() -> module.provideModel(modelProvider.get()));
    final Provider<MyCollectContract.View> viewProvider = DoubleCheck.provider(module::getView);
    this.presenterProvider = DoubleCheck.provider(MyCollectPresenterFactory.newInstance(contractModelProvider, viewProvider, appComponent::rxErrorHandler, appComponent::application, appComponent::imageLoader, appComponent::appManager));
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Binds the presenter; later calls on this component bind the same presenter.
   */
  public void inject(MyCollectFragment fragment) {
    BaseFragment_MembersInjector.injectMPresenter(fragment, presenterProvider.get());
  }

  public static final class Builder {
    private MyCollectModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder myCollectModule(MyCollectModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Each missing value throws an IllegalStateException naming its class.
     */
    public DaggerMyCollectComponent build() {
      if (module == null) {
        throw new IllegalStateException(MyCollectModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyCollectComponent(this);
    }
  }
}
