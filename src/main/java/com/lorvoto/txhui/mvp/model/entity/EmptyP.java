package com.lorvoto.txhui.mvp.model.entity;

import com.jess.arms.mvp.IPresenter;

/**
 * Implements IPresenter with empty callbacks; onStart and onDestroy do nothing.
 */
public final class EmptyP implements IPresenter {
    public void onStart() { }
    @Override public void onDestroy() { }
}
