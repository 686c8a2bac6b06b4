package com.lorvoto.txhui.di.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.lorvoto.txhui.di.module.AddChildPresenter2;
import com.lorvoto.txhui.di.module.AddChildPresenterFactory;
import com.lorvoto.txhui.di.module.AddChildViewFactory;
import com.lorvoto.txhui.mvp.contract.AddChildContract;
import com.lorvoto.txhui.mvp.model.AddChildModel;
import com.lorvoto.txhui.mvp.model.AddChildModelFactory;
import com.lorvoto.txhui.mvp.presenter.AddChildPresenter;
import com.lorvoto.txhui.mvp.ui.activity.AddChildActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Connects one AddChildActivity to its presenter, written by hand in the form of the other components:
 * the model, the contract's model and view and the presenter are each made once per component,
 * from the AddChildPresenter2 set on Builder and from what the app component holds.
 */
public final class DaggerAddChildComponent {
  private final Provider<AddChildPresenter> presenterProvider;

  private DaggerAddChildComponent(Builder builder) {
    final AppComponent appComponent = builder.appComponent;
    final AddChildPresenter2 module = builder.module;
    // Order matters: each provider reads the ones made on the lines above it.
    final Provider<AddChildModel> modelProvider = DoubleCheck.provider(AddChildModelFactory.create(appComponent::repositoryManager, appComponent::gson, appComponent::application));
    final Provider<AddChildContract.Model> contractModelProvider = DoubleCheck.provider(AddChildPresenterFactory.create(module, modelProvider));
    final Provider<AddChildContract.View> viewProvider = DoubleCheck.provider(AddChildViewFactory.create(module));
    this.presenterProvider = DoubleCheck.provider(() -> new AddChildPresenter(contractModelProvider.get(), viewProvider.get(),
        appComponent.rxErrorHandler(), appComponent.application(), appComponent.imageLoader(),
        appComponent.appManager()));
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Binds the presenter; later calls on this component bind the same presenter.
   */
  public void inject(AddChildActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  public static final class Builder {
    private AddChildPresenter2 module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder addChildPresenter2(AddChildPresenter2 module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Each missing value throws an IllegalStateException naming its class.
     */
    public DaggerAddChildComponent build() {
      if (module == null) {
        throw new IllegalStateException(AddChildPresenter2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddChildComponent(this);
    }
  }
}
