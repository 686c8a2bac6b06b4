package com.lorvoto.txhui.mvp.model.entity;

import com.jess.arms.mvp.b;

/**
 * Implements b with empty callbacks; onStart and onDestroy do nothing.
 */
public final class EmptyP implements b {
    public void onStart() { }
    @Override public void onDestroy() { }
}
