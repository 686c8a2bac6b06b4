package com.lorvoto.txhui.di.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.lorvoto.txhui.di.module.PostCircularPresenter2;
import com.lorvoto.txhui.mvp.contract.CircularPostContract;
import com.lorvoto.txhui.mvp.model.PostCircularModel;
import com.lorvoto.txhui.mvp.model.PostCircularModelFactory;
import com.lorvoto.txhui.mvp.presenter.PostCircularPresenter;
import com.lorvoto.txhui.mvp.presenter.PostCircularPresenterFactory;
import com.lorvoto.txhui.mvp.ui.activity.PostCircularActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Connects one PostCircularActivity to its presenter, written by hand in the form of the other
 * components: the model, the contract's model and view and the presenter are each made once per
 * component, from the PostCircularPresenter2 set on Builder and from what the app component holds.
 */
public final class DaggerPostCircularDaggerComponent {
  private final Provider<PostCircularPresenter> presenterProvider;

  private DaggerPostCircularDaggerComponent(Builder builder) {
    final AppComponent appComponent = builder.appComponent;
    final PostCircularPresenter2 module = builder.module;
    // Order matters: each provider reads the ones made on the lines above it.
    final Provider<PostCircularModel> modelProvider = DoubleCheck.provider(
        PostCircularModelFactory.create(appComponent::repositoryManager, appComponent::gson, appComponent::application));
    final Provider<CircularPostContract.Model> contractModelProvider = DoubleCheck.provider(
        () -> Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
    final Provider<CircularPostContract.View> viewProvider = DoubleCheck.provider(
        () -> Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method"));
    this.presenterProvider = DoubleCheck.provider(PostCircularPresenterFactory.create(contractModelProvider, viewProvider,
        appComponent::rxErrorHandler, appComponent::application, appComponent::imageLoader, appComponent::gson,
        appComponent::appManager));
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Binds the presenter; later calls on this component bind the same presenter.
   */
  public void inject(PostCircularActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  public static final class Builder {
    private PostCircularPresenter2 module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder module(PostCircularPresenter2 module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Each missing value throws an IllegalStateException naming its class.
     */
    public DaggerPostCircularDaggerComponent build() {
      if (module == null) {
        throw new IllegalStateException(PostCircularPresenter2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPostCircularDaggerComponent(this);
    }
  }
}
