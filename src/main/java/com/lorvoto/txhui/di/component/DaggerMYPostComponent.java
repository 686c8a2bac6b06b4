package com.lorvoto.txhui.di.component;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.lorvoto.txhui.di.module.MYPostContractModelFactory;
import com.lorvoto.txhui.di.module.MYPostContractViewFactory;
import com.lorvoto.txhui.di.module.MYPostPresenter2;
import com.lorvoto.txhui.mvp.contract.MYPostContract;
import com.lorvoto.txhui.mvp.model.MYPostModel;
import com.lorvoto.txhui.mvp.presenter.MYPostPresenter;
import com.lorvoto.txhui.mvp.ui.fragment.MYPostFragment;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Connects one MYPostFragment to its presenter, written by hand in the form of the other components:
 * the model, the contract's model and view and the presenter are each made once per component,
 * from the MYPostPresenter2 set on Builder and from what the app component holds.
 */
public final class DaggerMYPostComponent {
  private final Provider<MYPostPresenter> presenterProvider;

  private DaggerMYPostComponent(Builder builder) {
    final AppComponent appComponent = builder.appComponent;
    final MYPostPresenter2 module = builder.module;
    // Order matters: each provider reads the ones made on the lines above it.
    final Provider<MYPostModel> modelProvider = DoubleCheck.provider(() -> new MYPostModel(appComponent.repositoryManager(), appComponent.gson(), appComponent.application()));
    final Provider<MYPostContract.MYPostModel2> contractModelProvider =
        DoubleCheck.provider(MYPostContractModelFactory.create(module, modelProvider));
    final Provider<MYPostContract.MYPostView> viewProvider = DoubleCheck.provider(MYPostContractViewFactory.create(module));
    this.presenterProvider = DoubleCheck.provider(() -> new MYPostPresenter(contractModelProvider.get(), viewProvider.get(),
        appComponent.rxErrorHandler(), appComponent.application(), appComponent.imageLoader(),
        appComponent.appManager()));
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Binds the presenter; later calls on this component bind the same presenter.
   */
  public void inject(MYPostFragment fragment) {
    BaseFragment_MembersInjector.injectMPresenter(fragment, presenterProvider.get());
  }

  public static final class Builder {
    private MYPostPresenter2 module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder mYPostPresenter2(MYPostPresenter2 module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Each missing value throws an IllegalStateException naming its class.
     */
    public DaggerMYPostComponent build() {
      if (module == null) {
        throw new IllegalStateException(MYPostPresenter2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMYPostComponent(this);
    }
  }
}
