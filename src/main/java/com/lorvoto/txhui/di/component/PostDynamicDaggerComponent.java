package com.lorvoto.txhui.di.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.lorvoto.txhui.di.module.PostDynamicModule;
import com.lorvoto.txhui.mvp.contract.PostDynamicContract;
import com.lorvoto.txhui.mvp.model.PostDynamicModel;
import com.lorvoto.txhui.mvp.model.PostDynamicModelFactory;
import com.lorvoto.txhui.mvp.presenter.PostDynamicPresenter;
import com.lorvoto.txhui.mvp.presenter.PostDynamicPresenterFactory;
import com.lorvoto.txhui.mvp.ui.activity.PostDynamicActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Connects one PostDynamicActivity to its presenter, written by hand in the form of the other
 * components: the model, the contract's model and view and the presenter are each made once per
 * component, from the PostDynamicModule set on Builder and from what the app component holds.
 */
public final class PostDynamicDaggerComponent {
  private final Provider<PostDynamicPresenter> presenterProvider;

  private PostDynamicDaggerComponent(Builder builder) {
    final AppComponent appComponent = builder.appComponent;
    final PostDynamicModule module = builder.module;
    // Order matters: each provider reads the ones made on the lines above it.
    final Provider<PostDynamicModel> modelProvider = DoubleCheck.provider(
        PostDynamicModelFactory.create(appComponent::repositoryManager, appComponent::gson, appComponent::application));
    final Provider<PostDynamicContract.Model> contractModelProvider = DoubleCheck.provider(
        () -> Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method"));
    final Provider<PostDynamicContract.View> viewProvider = DoubleCheck.provider(
        () -> Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method"));
    this.presenterProvider = DoubleCheck.provider(PostDynamicPresenterFactory.create(contractModelProvider, viewProvider,
        appComponent::rxErrorHandler, appComponent::application, appComponent::imageLoader,
        appComponent::appManager));
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Binds the presenter; later calls on this component bind the same presenter.
   */
  public void inject(PostDynamicActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  public static final class Builder {
    private PostDynamicModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder postDynamicModule(PostDynamicModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Each missing value throws an IllegalStateException naming its class.
     */
    public PostDynamicDaggerComponent build() {
      if (module == null) {
        throw new IllegalStateException(PostDynamicModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new PostDynamicDaggerComponent(this);
    }
  }
}
