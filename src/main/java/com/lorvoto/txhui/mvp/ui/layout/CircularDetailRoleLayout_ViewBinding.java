/*
 * Connects a CircularDetailRoleLayout to its views: the role count, sex, age, height, money and
 * intro texts, one LinearLayout row, two ImageViews and a sign Button. The button gets a debounced
 * listener that calls the layout's no-argument onViewClicked. The button view is saved here so
 * unbind can detach that listener after setting the layout's fields to null.
 */
package com.lorvoto.txhui.mvp.ui.layout;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;

public final class CircularDetailRoleLayout_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind relies on its null value to reject a
     * second call.
     */
    private CircularDetailRoleLayout target;

    /**
     * Saved only so unbind can remove the click listener it set on the sign button.
     */
    private View btnSignView;

    /**
     * Main-thread only. Every id must exist under source with the stated class, or the lookup
     * throws IllegalStateException naming the field.
     */
    @UiThread
    public CircularDetailRoleLayout_ViewBinding(CircularDetailRoleLayout target, View source) {
        this.target = target;
        target.tvRoleNum = Utils.findRequiredViewAsType(source, R.id.tv_role_num, "field " +
                "'tvRoleNum'", TextView.class);
        View view;
        // Looked up as a plain View first so the same reference can be cast into the btnSign field
        // and also receive the listener.
        view = Utils.findRequiredView(source, R.id.btn_sign, "field 'btnSign' and method " +
                "'onViewClicked'");
        target.btnSign = Utils.castView(view, R.id.btn_sign, "field 'btnSign'", Button.class);
        btnSignView = view;
        // The debounced listener ignores a repeat click that comes before the first has been
        // handled. Unlike the base-info binder, it calls onViewClicked without the clicked view,
        // because this is the only clickable view here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView
                .class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView
                .class);
        // This row is typed as LinearLayout, not as a custom layout, so the XML element for
        // layout_row_one must be a LinearLayout.
        target.layoutRowOne = Utils.findRequiredViewAsType(source, R.id.layout_row_one, "field " +
                "'layoutRowOne'", LinearLayout.class);
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView
                .class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView
                .class);
        target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView
                .class);
        target.ivBoy = Utils.findRequiredViewAsType(source, R.id.iv_boy, "field 'ivBoy'", ImageView
                .class);
        target.ivGirl = Utils.findRequiredViewAsType(source, R.id.iv_girl, "field 'ivGirl'", ImageView
                .class);
    }

    @Override
    public void unbind() {
        CircularDetailRoleLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRoleNum = null;
        target.btnSign = null;
        target.tvSex = null;
        target.tvAge = null;
        target.layoutRowOne = null;
        target.tvHeight = null;
        target.tvMoney = null;
        target.tvIntro = null;
        target.ivBoy = null;
        target.ivGirl = null;

        // The listener is removed after the fields are cleared, so the button no longer holds a
        // callback into the layout.
        btnSignView.setOnClickListener(null);
        btnSignView = null;
    }
}
