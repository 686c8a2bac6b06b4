package com.lorvoto.txhui.di.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.lorvoto.txhui.di.module.VideoDetailModule;
import com.lorvoto.txhui.mvp.contract.VideoDelete;
import com.lorvoto.txhui.mvp.model.VideoDetailModel;
import com.lorvoto.txhui.mvp.model.VideoDetailModelFactory;
import com.lorvoto.txhui.mvp.presenter.VideoDetailPresenter;
import com.lorvoto.txhui.mvp.ui.activity.VideoDetailActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Connects one VideoDetailActivity to its presenter, written by hand in the form of the other components:
 * the model, the contract's model and view and the presenter are each made once per component,
 * from the VideoDetailModule set on Builder (its provideModel and getView) and from what the app
 * component holds.
 */
public final class VideoDetailComponent {
  private final Provider<VideoDetailPresenter> presenterProvider;

  private VideoDetailComponent(Builder builder) {
    final AppComponent appComponent = builder.appComponent;
    final VideoDetailModule module = builder.module;
    // Order matters: each provider reads the ones made on the lines above it.
    final Provider<VideoDetailModel> modelProvider = DoubleCheck.provider(VideoDetailModelFactory.create(appComponent::repositoryManager, appComponent::gson, appComponent::application));
    final Provider<VideoDelete.Model> contractModelProvider = DoubleCheck.provider(() -> Preconditions.checkNotNull(module.provideModel(modelProvider.get())));
    final Provider<VideoDelete.View2> viewProvider = DoubleCheck.provider(module::getView);
    this.presenterProvider = DoubleCheck.provider(() -> new VideoDetailPresenter(contractModelProvider.get(), viewProvider.get(),
        appComponent.rxErrorHandler(), appComponent.application(), appComponent.imageLoader(),
        appComponent.appManager()));
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Binds the presenter; later calls on this component bind the same presenter.
   */
  public void inject(VideoDetailActivity activity) {
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  public static final class Builder {
    private VideoDetailModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder videoDetailModule(VideoDetailModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Each missing value throws an IllegalStateException naming its class.
     */
    public VideoDetailComponent build() {
      if (module == null) {
        throw new IllegalStateException(VideoDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new VideoDetailComponent(this);
    }
  }
}
