/*
 * Binds the five views of a reply header into ReplyHeaderLayout's fields through ButterKnife. The
 * constructor finds each view by id in source and casts it to the field's type, and it fails when
 * one is missing or of another type. unbind nulls the fields and the stored target, so it can run
 * only once; a second call throws IllegalStateException.
 */
package com.lorvoto.txhui.mvp.ui.layout;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;

public final class ReplyHeaderLayout_ViewBinding implements Unbinder {
    private ReplyHeaderLayout target;

    @UiThread
    public ReplyHeaderLayout_ViewBinding(ReplyHeaderLayout target, View source) {
        this.target = target;

        target.mIVHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIVHeader'", ImageView.class);
        target.mTVName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTVName'", TextView.class);
        target.mTVTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTVTime'", TextView.class);
        target.mTVComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTVComment'", TextView.class);
        target.mTVAllReply = Utils.findRequiredViewAsType(source, R.id.tv_all_reply, "field 'mTVAllReply'", TextView.class);
    }

    @Override
    public void unbind() {
        ReplyHeaderLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIVHeader = null;
        target.mTVName = null;
        target.mTVTime = null;
        target.mTVComment = null;
        target.mTVAllReply = null;
    }
}
