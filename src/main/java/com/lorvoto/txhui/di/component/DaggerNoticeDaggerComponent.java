/*
 * Setup follows the same order as the other components: builder(), noticePresenter2 and
 * appComponent, build, then inject on a NoticeFragment. Each of the four providers wraps its
 * source in DoubleCheck, so the contract model and view are also built only once. Nothing is
 * created until the first inject asks for the presenter.
 */
package com.lorvoto.txhui.di.component;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.lorvoto.txhui.di.module.NoticePresenter2;
import com.lorvoto.txhui.mvp.contract.NoticeContract;
import com.lorvoto.txhui.mvp.model.NoticeModel;
import com.lorvoto.txhui.mvp.presenter.NoticePresenter;
import com.lorvoto.txhui.mvp.presenter.NoticePresenterFactory;
import com.lorvoto.txhui.mvp.ui.fragment.NoticeFragment;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the presenter of NoticeFragment: NoticeModel over the app's repository manager, the screen as the view
 * (from NoticePresenter2) and the app component's error handler, application, image loader and AppManager. The
 * model and the presenter are made once per component.
 */
public final class DaggerNoticeDaggerComponent {
  private final Provider<NoticePresenter> presenterProvider;

  private DaggerNoticeDaggerComponent(Builder builder) {
    final AppComponent app = builder.appComponent;
    final NoticePresenter2 module = builder.module;
    final Provider<NoticeModel> modelProvider = DoubleCheck.provider(() -> new NoticeModel(app.repositoryManager(), app.gson(), app.application()));
    // provideModel on the module runs once, on the first get, and receives the single cached
    // NoticeModel.
    final Provider<NoticeContract.Model> contractModelProvider = DoubleCheck.provider(() -> module.provideModel(modelProvider.get()));
    // getView on the module is called once, and every later get returns the view it gave that
    // first time.
    final Provider<NoticeContract.View2> viewProvider = DoubleCheck.provider(() -> module.getView());
    // The app-component inputs go in as uncached method references, so each get on them queries
    // app again. Only the contract model and view arrive as cached providers.
    this.presenterProvider = DoubleCheck.provider(NoticePresenterFactory.newInstance(contractModelProvider, viewProvider, app::rxErrorHandler,
        app::application, app::imageLoader, app::appManager));
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(NoticeFragment fragment) {
    // Every call after the first binds the same presenter.
    BaseFragment_MembersInjector.injectMPresenter(fragment, presenterProvider.get());
  }

  public static final class Builder {
    private NoticePresenter2 module;

    private AppComponent appComponent;

    private Builder() {}

    public DaggerNoticeDaggerComponent build() {
      // build stops at the first missing value, checking the module before the app component.
      if (module == null) {
        throw new IllegalStateException(NoticePresenter2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNoticeDaggerComponent(this);
    }

    public Builder noticePresenter2(NoticePresenter2 module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * A null argument throws at once. Repeated calls keep the last component.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
