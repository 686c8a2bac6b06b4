/*
 * Callers go through builder(), then messageListPresenter2 and appComponent in either order, then
 * build, then inject. The constructor only wires DoubleCheck providers into a chain and creates
 * nothing. The first inject pulls the presenter, which pulls the contract model (and through it
 * the model) and the view. Each provider caches its first result, so the contract model and view
 * also exist once per component.
 */
package com.lorvoto.txhui.di.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.lorvoto.txhui.di.module.MessageListContractModelFactory;
import com.lorvoto.txhui.di.module.MessageListContractViewFactory;
import com.lorvoto.txhui.di.module.MessageListPresenter2;
import com.lorvoto.txhui.mvp.contract.MessageListContract;
import com.lorvoto.txhui.mvp.model.MessageListModel;
import com.lorvoto.txhui.mvp.presenter.MessageListPresenter;
import com.lorvoto.txhui.mvp.ui.activity.MessageListActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the presenter of MessageListActivity: MessageListModel over the app's repository manager, the screen as the view
 * (from MessageListPresenter2) and the app component's error handler, application, image loader and AppManager. The
 * model and the presenter are made once per component.
 */
public final class DaggerMessageComponent {
  private final Provider<MessageListPresenter> presenterProvider;

  private DaggerMessageComponent(Builder builder) {
    final AppComponent app = builder.appComponent;
    final MessageListPresenter2 module = builder.module;
    // The lambda keeps app and asks it for the repository manager, Gson and Application only on
    // the first get, not during construction.
    final Provider<MessageListModel> modelProvider = DoubleCheck.provider(() -> new MessageListModel(app.repositoryManager(), app.gson(), app.application()));
    // The factory is handed the caching modelProvider, so every get it makes returns the same
    // MessageListModel.
    final Provider<MessageListContract.MessageListModel2> contractModelProvider = DoubleCheck.provider(MessageListContractModelFactory.create(module, modelProvider));
    final Provider<MessageListContract.MessageListView> viewProvider = DoubleCheck.provider(MessageListContractViewFactory.create(module));
    this.presenterProvider = DoubleCheck.provider(() -> new MessageListPresenter(contractModelProvider.get(), viewProvider.get(),
        app.rxErrorHandler(), app.application(), app.imageLoader(), app.appManager()));
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(MessageListActivity activity) {
    // The first call builds the whole chain. A later call, even with another activity, binds that
    // same presenter instance.
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  public static final class Builder {
    private MessageListPresenter2 module;

    private AppComponent appComponent;

    private Builder() {}

    public DaggerMessageComponent build() {
      // The module is checked first, so when both values are missing the message names
      // MessageListPresenter2.
      if (module == null) {
        throw new IllegalStateException(MessageListPresenter2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMessageComponent(this);
    }

    /**
     * A null argument throws a NullPointerException here rather than at build. Calling this again
     * keeps only the last module.
     */
    public Builder messageListPresenter2(MessageListPresenter2 module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
