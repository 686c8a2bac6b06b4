/*
 * Stand-in for MVPArms (com.jess.arms, not served by any registry here): the base of the app's
 * presenters, holding the model and the view until it is destroyed.
 */
package com.jess.arms.mvp;

public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {
    protected M mModel;
    protected V mRootView;

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
        onStart();
    }

    /** For presenters that need no model, or make their own. */
    public BasePresenter(V rootView) {
        this.mRootView = rootView;
        onStart();
    }

    @Override
    public void onStart() {
    }

    /** Destroys the model and lets go of the model and the view. */
    @Override
    public void onDestroy() {
        if (mModel != null) {
            mModel.onDestroy();
        }
        this.mModel = null;
        this.mRootView = null;
    }
}
