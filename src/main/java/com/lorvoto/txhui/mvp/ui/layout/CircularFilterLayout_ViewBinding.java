/*
 * Binds the six filter entries of a CircularFilterLayout (area, type, sex, age, permiss and
 * reward) by id under source. It assigns each entry to the layout's field as a FilterTextView. No
 * listeners are set here, and unbind sets the six fields back to null once.
 */
package com.lorvoto.txhui.mvp.ui.layout;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;

public final class CircularFilterLayout_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings are already gone.
     */
    private CircularFilterLayout target;

    /**
     * Runs on the main thread. Because the search covers only source's subtree, the id layout_type
     * resolves here even though the detail layout uses the same id.
     */
    @UiThread
    public CircularFilterLayout_ViewBinding(CircularFilterLayout target, View source) {
        this.target = target;

        // Each entry must be declared as a FilterTextView from this package, or the typed lookup
        // throws IllegalStateException naming the field.
        target.mLayoutArea = Utils.findRequiredViewAsType(source, R.id.layout_area, "field " +
                "'mLayoutArea'", FilterTextView.class);
        target.mLayoutType = Utils.findRequiredViewAsType(source, R.id.layout_type, "field " +
                "'mLayoutType'", FilterTextView.class);
        target.mLayoutSex = Utils.findRequiredViewAsType(source, R.id.layout_sex, "field " +
                "'mLayoutSex'", FilterTextView.class);
        target.mLayoutAge = Utils.findRequiredViewAsType(source, R.id.layout_age, "field " +
                "'mLayoutAge'", FilterTextView.class);
        target.mLayoutPermiss = Utils.findRequiredViewAsType(source, R.id.layout_permiss, "field " +
                "'mLayoutPermiss'", FilterTextView.class);
        target.mLayoutReward = Utils.findRequiredViewAsType(source, R.id.layout_reward, "field " +
                "'mLayoutReward'", FilterTextView.class);
    }

    @Override
    public void unbind() {
        // The target is cleared before the fields, so a repeated unbind stops at the null check.
        CircularFilterLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutArea = null;
        target.mLayoutType = null;
        target.mLayoutSex = null;
        target.mLayoutAge = null;
        target.mLayoutPermiss = null;
        target.mLayoutReward = null;
    }
}
