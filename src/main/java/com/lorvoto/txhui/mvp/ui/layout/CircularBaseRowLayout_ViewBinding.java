/*
 * Binds the four TextViews of a CircularBaseRowLayout (tip, value, tag and browse) by id under
 * source. Unbind sets them to null again, and it can run only once.
 */
package com.lorvoto.txhui.mvp.ui.layout;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;

public final class CircularBaseRowLayout_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; its null value makes a second unbind throw.
     */
    private CircularBaseRowLayout target;

    /**
     * Runs on the main thread. Each id must exist under source as a TextView, or the lookup throws
     * IllegalStateException.
     */
    @UiThread
    public CircularBaseRowLayout_ViewBinding(CircularBaseRowLayout target, View source) {
        this.target = target;

        target.mTVTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTVTip'", TextView.class);
        target.mTVValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTVValue'", TextView.class);
        target.mTVTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTVTag'", TextView.class);
        target.mTVBrowse = Utils.findRequiredViewAsType(source, R.id.tv_browse, "field 'mTVBrowse'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is cleared before its fields, so a repeated unbind is rejected at the null
        // check.
        CircularBaseRowLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVTip = null;
        target.mTVValue = null;
        target.mTVTag = null;
        target.mTVBrowse = null;
    }
}
