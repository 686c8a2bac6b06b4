/*
 * Wires the editing screen's presenter lazily. build() checks that both inputs are set, and the
 * constructor only links cached providers without calling any of them. The first inject call then
 * runs the whole chain: the model, then the contract model and view from EditInfoPresenter2, then
 * the presenter. Each link caches inside this instance, so one component keeps returning one
 * presenter while a new component builds a new one.
 */
package com.lorvoto.txhui.di.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.lorvoto.txhui.di.module.EditInfoContractModelFactory;
import com.lorvoto.txhui.di.module.EditInfoContractViewFactory;
import com.lorvoto.txhui.di.module.EditInfoPresenter2;
import com.lorvoto.txhui.mvp.contract.EditInfoContract;
import com.lorvoto.txhui.mvp.model.EditInfoModel;
import com.lorvoto.txhui.mvp.presenter.EditInfoPresenter;
import com.lorvoto.txhui.mvp.ui.activity.EditInfoActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the presenter of EditInfoActivity: EditInfoModel over the app's repository manager, the screen as the view
 * (from EditInfoPresenter2) and the app component's error handler, application, image loader and AppManager. The
 * model and the presenter are made once per component.
 */
public final class DaggerEditInfoComponent {
  private final Provider<EditInfoPresenter> presenterProvider;

  private DaggerEditInfoComponent(Builder builder) {
    final AppComponent app = builder.appComponent;
    final EditInfoPresenter2 module = builder.module;
    // The lambda reads the repository manager, Gson and application from app only on the first
    // get(), which happens during inject rather than here.
    final Provider<EditInfoModel> modelProvider = DoubleCheck.provider(() -> new EditInfoModel(app.repositoryManager(), app.gson(), app.application()));
    final Provider<EditInfoContract.Model> contractModelProvider = DoubleCheck.provider(EditInfoContractModelFactory.create(module, modelProvider));
    final Provider<EditInfoContract.View> viewProvider = DoubleCheck.provider(EditInfoContractViewFactory.create(module));
    // The error handler, application, image loader and AppManager are read from app just once,
    // when the presenter is first created.
    this.presenterProvider = DoubleCheck.provider(() -> new EditInfoPresenter(contractModelProvider.get(), viewProvider.get(),
        app.rxErrorHandler(), app.application(), app.imageLoader(), app.appManager()));
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(EditInfoActivity activity) {
    // Calling this again, even with another activity instance, injects the same cached presenter.
    BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
  }

  public static final class Builder {
    private EditInfoPresenter2 module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * module is tested before appComponent, so when neither is set only the module is reported.
     */
    public DaggerEditInfoComponent build() {
      if (module == null) {
        throw new IllegalStateException(EditInfoPresenter2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEditInfoComponent(this);
    }

    /**
     * A null argument is refused at once with NullPointerException, and a second call replaces the
     * earlier module.
     */
    public Builder editInfoModule(EditInfoPresenter2 module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
