package com.lorvoto.txhui.di.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.lorvoto.txhui.di.module.AddExperienceModule;
import com.lorvoto.txhui.di.module.AddExperiencePresenterFactory;
import com.lorvoto.txhui.di.module.AddExperienceViewFactory;
import com.lorvoto.txhui.mvp.contract.AddExperienceContract;
import com.lorvoto.txhui.mvp.model.AddExperienceModel;
import com.lorvoto.txhui.mvp.model.AddExperienceModelFactory;
import com.lorvoto.txhui.mvp.presenter.AddExperiencePresenter;
import com.lorvoto.txhui.mvp.ui.activity.AddExperienceActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Connects one AddExperienceActivity to its presenter, written by hand in the form of the other components:
 * the model, the contract's model and view and the presenter are each made once per component,
 * from the AddExperienceModule set on Builder and from what the app component holds.
 */
public final class DaggerAddExperienceComponent {
  private final Provider<AddExperiencePresenter> presenterProvider;

  private DaggerAddExperienceComponent(Builder builder) {
    final AppComponent appComponent = builder.appComponent;
    final AddExperienceModule module = builder.module;
    // Order matters: each provider reads the ones made on the lines above it.
    final Provider<AddExperienceModel> modelProvider = DoubleCheck.provider(AddExperienceModelFactory.create(appComponent::repositoryManager, appComponent::gson, appComponent::application));
    final Provider<AddExperienceContract.Model> contractModelProvider = DoubleCheck.provider(AddExperiencePresenterFactory.create(module, modelProvider));
    final Provider<AddExperienceContract.View> viewProvider = DoubleCheck.provider(AddExperienceViewFactory.create(module));
    this.presenterProvider = DoubleCheck.provider(() -> new AddExperiencePresenter(contractModelProvider.get(), viewProvider.get(),
        appComponent.rxErrorHandler(), appComponent.application(), appComponent.imageLoader(),
        appComponent.appManager()));
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Binds the presenter; later calls on this component bind the same presenter.
   */
  public void inject(AddExperienceActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  public static final class Builder {
    private AddExperienceModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder addExperienceModule(AddExperienceModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Each missing value throws an IllegalStateException naming its class.
     */
    public DaggerAddExperienceComponent build() {
      if (module == null) {
        throw new IllegalStateException(AddExperienceModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddExperienceComponent(this);
    }
  }
}
