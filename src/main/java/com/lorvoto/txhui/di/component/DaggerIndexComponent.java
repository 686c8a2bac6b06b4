/*
 * Supplies IndexFragment with its presenter, built from the Home contract's model and View2 types.
 * build() validates the module and app component. The constructor then stacks cached providers so
 * that the first inject creates the model, its contract wrapper, the view and finally the
 * presenter, each only once. Later inject calls on the same component reuse that presenter, while
 * a separately built component starts a fresh chain.
 */
package com.lorvoto.txhui.di.component;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.lorvoto.txhui.di.module.IndexContractModelFactory;
import com.lorvoto.txhui.di.module.IndexContractViewFactory;
import com.lorvoto.txhui.di.module.IndexPresenter2;
import com.lorvoto.txhui.mvp.contract.Home;
import com.lorvoto.txhui.mvp.model.IndexModel;
import com.lorvoto.txhui.mvp.presenter.IndexPresenter;
import com.lorvoto.txhui.mvp.ui.fragment.IndexFragment;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the presenter of IndexFragment (the home feed): IndexModel over the app's repository manager, the screen as the view
 * (from IndexPresenter2) and the app component's error handler, application, image loader and AppManager. The
 * model and the presenter are made once per component.
 */
public final class DaggerIndexComponent {
  private final Provider<IndexPresenter> presenterProvider;

  private DaggerIndexComponent(Builder builder) {
    final AppComponent app = builder.appComponent;
    final IndexPresenter2 module = builder.module;
    // The model is created on the first get() from app's repository manager, Gson and application,
    // and it is cached for this component.
    final Provider<IndexModel> modelProvider = DoubleCheck.provider(() -> new IndexModel(app.repositoryManager(), app.gson(), app.application()));
    // The contract model is derived from the cached IndexModel by the module, and it is cached as
    // well.
    final Provider<Home.Model> contractModelProvider = DoubleCheck.provider(IndexContractModelFactory.create(module, modelProvider));
    // The Home.View2 instance comes from the module alone and is cached, so the presenter always
    // receives the same view object.
    final Provider<Home.View2> viewProvider = DoubleCheck.provider(IndexContractViewFactory.create(module));
    // The error handler, application, image loader and AppManager are fetched from app a single
    // time, at the presenter's first creation.
    this.presenterProvider = DoubleCheck.provider(() -> new IndexPresenter(contractModelProvider.get(), viewProvider.get(),
        app.rxErrorHandler(), app.application(), app.imageLoader(), app.appManager()));
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(IndexFragment fragment) {
    BaseFragment_MembersInjector.injectMPresenter(fragment, presenterProvider.get());
  }

  public static final class Builder {
    private IndexPresenter2 module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * module is checked ahead of appComponent, so with both missing only the IndexPresenter2
     * message is thrown.
     */
    public DaggerIndexComponent build() {
      if (module == null) {
        throw new IllegalStateException(IndexPresenter2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerIndexComponent(this);
    }

    /**
     * Null throws NullPointerException at once; setting again overwrites the previous module.
     */
    public Builder indexPresenter2(IndexPresenter2 module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
