/*
 * Builds the presenter of MessageActivity and binds it to the activity. Builder collects a
 * MessageModule and an AppComponent, and build checks that both are set. The constructor then
 * wires memoized providers for the model, contract model, view and presenter, so each is created
 * at most once per component.
 */
package com.lorvoto.txhui.di.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.lorvoto.txhui.di.module.MessageModule;
import com.lorvoto.txhui.mvp.contract.MessageContract;
import com.lorvoto.txhui.mvp.model.MessageModel;
import com.lorvoto.txhui.mvp.presenter.MessagePresenter;
import com.lorvoto.txhui.mvp.presenter.MessagePresenterFactory;
import com.lorvoto.txhui.mvp.ui.activity.MessageActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the presenter of MessageActivity (the message centre): MessageModel over the app's repository manager, the screen as the view
 * (from MessageModule) and the app component's error handler, application, image loader and AppManager. The
 * model and the presenter are made once per component.
 */
public final class MessageComponent {
  private final Provider<MessagePresenter> presenterProvider;

  private MessageComponent(Builder builder) {
    final AppComponent app = builder.appComponent;
    final MessageModule module = builder.module;
    // Nothing is created yet; the lambdas run on the first get, so the app component is queried
    // lazily.
    final Provider<MessageModel> modelProvider = DoubleCheck.provider(() -> new MessageModel(app.repositoryManager(), app.gson(), app.application()));
    // Reads modelProvider from the line above, so the model provider must be declared first.
    final Provider<MessageContract.MessageModel2> contractModelProvider = DoubleCheck.provider(() -> module.provideModel(modelProvider.get()));
    final Provider<MessageContract.MessageView> viewProvider = DoubleCheck.provider(() -> module.getView());
    // The method references ask the app component again on each get and cache nothing themselves.
    this.presenterProvider = DoubleCheck.provider(MessagePresenterFactory.newInstance(contractModelProvider, viewProvider, app::rxErrorHandler,
        app::application, app::imageLoader, app::appManager));
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(MessageActivity activity) {
    // The first call creates the whole chain; later calls on this component bind the same
    // presenter.
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  public static final class Builder {
    private MessageModule module;

    private AppComponent appComponent;

    private Builder() {}

    public MessageComponent build() {
      // The module is checked first, so when both are missing the message names MessageModule.
      if (module == null) {
        throw new IllegalStateException(MessageModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new MessageComponent(this);
    }

    public Builder module(MessageModule module) {
      // Null is rejected here at once, so build only has to catch values that were never set.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
