/*
 * Builds the object graph for the card screen. A builder gathers a CardModule and an AppComponent.
 * The constructor links them into providers, and inject places a presenter into a CardActivity.
 * Pass-through nested providers fetch shared services from the AppComponent on every get. The
 * CardModel, the ChildCard.Model, the ChildCard.View2 and the CardPresenter are each behind
 * DoubleCheck, so each is made once and reused by this component. Both builder inputs are
 * mandatory, and providers are built in the order their factories consume them.
 */
package com.lorvoto.txhui.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.lorvoto.txhui.di.module.CardModule;
import com.lorvoto.txhui.di.module.CardViewFactory;
import com.lorvoto.txhui.di.module.CardPresenterFactory;
import com.lorvoto.txhui.mvp.contract.ChildCard;
import com.lorvoto.txhui.mvp.model.CardModel;
import com.lorvoto.txhui.mvp.model.CardModelFactory;
import com.lorvoto.txhui.mvp.presenter.CardPresenter;
import com.lorvoto.txhui.mvp.ui.activity.CardActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerCardComponent implements CardComponent {
  /**
   * Yields the AppComponent's IRepositoryManager as the card model factory's first input.
   */
  private CardAppManagerProvider appManagerProvider;

  private CardGsonProvider gsonProvider;

  private CardApplicationProvider applicationProvider;

  private Provider<CardModel> modelProvider;

  /**
   * Holds the ChildCard.Model made by the module-package factory from the module and the cached
   * CardModel; it is the presenter's first input.
   */
  private Provider<ChildCard.Model> viewProvider;

  /**
   * Holds the ChildCard.View2 taken from the module; it is the presenter's second input.
   */
  private Provider<ChildCard.View2> interactorProvider;

  private CardErrorHandlerProvider errorHandlerProvider;

  private CardImageLoaderProvider imageLoaderProvider;

  /**
   * Yields the AppComponent's AppManager as the presenter's final input.
   */
  private CardRepositoryManagerProvider repositoryManagerProvider;

  private Provider<CardPresenter> presenterProvider;

  private DaggerCardComponent(CardComponentBuilder builder) {
    // Only providers are built here; the model and presenter appear on the first get made during
    // inject.
    initialize(builder);
  }

  public static CardComponentBuilder builder() {
    return new CardComponentBuilder();
  }

  private void initialize(final CardComponentBuilder builder) {

    // Must precede modelProvider, since CardModelFactory.create receives this field's current
    // value.
    this.appManagerProvider =
        new CardAppManagerProvider(builder.appComponent);

    this.gsonProvider = new CardGsonProvider(builder.appComponent);

    this.applicationProvider =
        new CardApplicationProvider(builder.appComponent);

    // DoubleCheck caches the first CardModel, so the contract Model factory always receives the
    // same one.
    this.modelProvider =
        DoubleCheck.provider(CardModelFactory.create(appManagerProvider, gsonProvider, applicationProvider));

    // The imported CardPresenterFactory from the module package builds the contract Model; the
    // presenter-package class of the same name is written out in full below.
    this.viewProvider =
        DoubleCheck.provider(
            CardPresenterFactory.create(builder.module, modelProvider));

    this.interactorProvider =
        DoubleCheck.provider(
            CardViewFactory.create(builder.module));

    this.errorHandlerProvider =
        new CardErrorHandlerProvider(builder.appComponent);

    this.imageLoaderProvider =
        new CardImageLoaderProvider(builder.appComponent);

    this.repositoryManagerProvider =
        new CardRepositoryManagerProvider(builder.appComponent);

    // Argument order matches the presenter factory: Model, View2, error handler, Application,
    // image loader, AppManager.
    this.presenterProvider =
        DoubleCheck.provider(
            com.lorvoto.txhui.mvp.presenter.CardPresenterFactory.create(
                viewProvider,
                interactorProvider,
                errorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                repositoryManagerProvider));
  }

  @Override
  public void inject(CardActivity activity) {
    injectCardActivity(activity);
  }

  private CardActivity injectCardActivity(CardActivity instance) {
    // The presenter is created on the first inject and reused afterwards, so repeated inject calls
    // on one component set the same object.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Each setter throws a NullPointerException for null at once; a repeated call overwrites the
   * stored value.
   */
  public static final class CardComponentBuilder {
    private CardModule module;

    private com.jess.arms.di.component.AppComponent appComponent;

    private CardComponentBuilder() {}

    public CardComponent build() {
      // An unset module or AppComponent stops build with an IllegalStateException naming that
      // type.
      if (module == null) {
        throw new IllegalStateException(CardModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      // The component reads the builder only while it is constructed, so a second build gives
      // another component with its own cached objects.
      return new DaggerCardComponent(this);
    }

    public CardComponentBuilder cardModule(CardModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Supplies the AppComponent that feeds the six pass-through providers.
     */
    public CardComponentBuilder initialize(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * These providers query the AppComponent on every get and hold no cached result.
   */
  private static class CardAppManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    CardAppManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      // A null result becomes a NullPointerException carrying this message.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CardGsonProvider implements Provider<Gson> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    CardGsonProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CardApplicationProvider implements Provider<Application> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    CardApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CardErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    CardErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CardImageLoaderProvider implements Provider<com.jess.arms.http.imageloader.ImageLoader> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    CardImageLoaderProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CardRepositoryManagerProvider implements Provider<com.jess.arms.integration.AppManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    CardRepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
