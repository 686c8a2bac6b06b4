package com.lorvoto.txhui.di.component;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.lorvoto.txhui.di.module.DiscoveryContractModelFactory;
import com.lorvoto.txhui.di.module.DiscoveryContractViewFactory;
import com.lorvoto.txhui.di.module.DiscoveryPresenter2;
import com.lorvoto.txhui.mvp.contract.DiscoveryContract;
import com.lorvoto.txhui.mvp.model.DiscoveryModel;
import com.lorvoto.txhui.mvp.presenter.DiscoveryPresenter;
import com.lorvoto.txhui.mvp.ui.fragment.DiscoveryFragment;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Connects one DiscoveryFragment to its presenter, written by hand in the form of the other components:
 * the model, the contract's model and view and the presenter are each made once per component,
 * from the DiscoveryPresenter2 set on Builder and from what the app component holds.
 */
public final class DaggerDiscoveryComponent {
  private final Provider<DiscoveryPresenter> presenterProvider;

  private DaggerDiscoveryComponent(Builder builder) {
    final AppComponent appComponent = builder.appComponent;
    final DiscoveryPresenter2 module = builder.module;
    // Order matters: each provider reads the ones made on the lines above it.
    final Provider<DiscoveryModel> modelProvider = DoubleCheck.provider(() -> new DiscoveryModel(appComponent.repositoryManager(), appComponent.gson(), appComponent.application()));
    final Provider<DiscoveryContract.Model> contractModelProvider = DoubleCheck.provider(DiscoveryContractModelFactory.create(module, modelProvider));
    final Provider<DiscoveryContract.View> viewProvider = DoubleCheck.provider(DiscoveryContractViewFactory.create(module));
    this.presenterProvider = DoubleCheck.provider(() -> new DiscoveryPresenter(contractModelProvider.get(), viewProvider.get(),
        appComponent.rxErrorHandler(), appComponent.application(), appComponent.imageLoader(),
        appComponent.appManager()));
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Binds the presenter; later calls on this component bind the same presenter.
   */
  public void inject(DiscoveryFragment fragment) {
    BaseFragment_MembersInjector.injectMPresenter(fragment, presenterProvider.get());
  }

  public static final class Builder {
    private DiscoveryPresenter2 module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder discoveryModule(DiscoveryPresenter2 module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Each missing value throws an IllegalStateException naming its class.
     */
    public DaggerDiscoveryComponent build() {
      if (module == null) {
        throw new IllegalStateException(DiscoveryPresenter2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDiscoveryComponent(this);
    }
  }
}
