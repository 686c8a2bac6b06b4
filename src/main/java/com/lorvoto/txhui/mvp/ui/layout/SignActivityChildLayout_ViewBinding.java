/*
 * Binds the number, name, sex, birth and city text views into SignActivityChildLayout through
 * ButterKnife, and it fails when any id is missing or of another type. unbind nulls each field and
 * the stored target, so a second call throws IllegalStateException.
 */
package com.lorvoto.txhui.mvp.ui.layout;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;

public final class SignActivityChildLayout_ViewBinding implements Unbinder {
    private SignActivityChildLayout target;

    @UiThread
    public SignActivityChildLayout_ViewBinding(SignActivityChildLayout target, View source) {
        this.target = target;

        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    }

    @Override
    public void unbind() {
        SignActivityChildLayout target = this.target;
        // Nulling the target first is what lets a repeated unbind be detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNum = null;
        target.tvName = null;
        target.tvSex = null;
        target.tvBirth = null;
        target.tvCity = null;
    }
}
