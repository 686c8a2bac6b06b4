/*
 * Connects a CardTemplateOneLayout to its inflated view tree. The constructor finds six PhotoView
 * image slots and seven TextViews by resource id below the given source view and stores them in
 * the layout's fields, and unbind clears the same fields. The constructor has to run before the
 * layout reads any of these fields. Unbind works once, because a second call finds no target and
 * throws.
 */
package com.lorvoto.txhui.mvp.ui.layout;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.mvp.ui.widget.photoview.PhotoView;

public final class CardTemplateOneLayout_ViewBinding implements Unbinder {
    /**
     * Holds the layout only between construction and unbind; unbind sets it to null, and that is
     * how a repeated unbind is caught.
     */
    private CardTemplateOneLayout target;

    /**
     * Runs on the main thread. Each lookup searches only below source, so source must be the
     * inflated card view that holds every listed id.
     */
    @UiThread
    public CardTemplateOneLayout_ViewBinding(CardTemplateOneLayout target, View source) {
        this.target = target;

        // A missing id, or a view of another class, makes the lookup throw IllegalStateException
        // with the quoted field description in its message, so these ids and the layout XML must
        // change together. The image fields are named One and Three to seven, and each reads the
        // id with the matching word.
        target.mIVOne = Utils.findRequiredViewAsType(source, R.id.iv_temp_one_one, "field 'mIVOne'", PhotoView.class);
        target.mIVThree = Utils.findRequiredViewAsType(source, R.id.iv_temp_one_three, "field 'mIVThree'", PhotoView.class);
        target.mIVFour = Utils.findRequiredViewAsType(source, R.id.iv_temp_one_four, "field 'mIVFour'", PhotoView.class);
        target.mIVFive = Utils.findRequiredViewAsType(source, R.id.iv_temp_one_five, "field 'mIVFive'", PhotoView.class);
        target.mIVSix = Utils.findRequiredViewAsType(source, R.id.iv_temp_one_six, "field 'mIVSix'", PhotoView.class);
        target.mIVseven = Utils.findRequiredViewAsType(source, R.id.iv_temp_one_seven, "field 'mIVseven'", PhotoView.class);
        target.mTVName = Utils.findRequiredViewAsType(source, R.id.tv_one_name, "field 'mTVName'", TextView.class);
        target.mTVID = Utils.findRequiredViewAsType(source, R.id.tv_one_id, "field 'mTVID'", TextView.class);
        target.mTVBirth = Utils.findRequiredViewAsType(source, R.id.tv_one_birth, "field 'mTVBirth'", TextView.class);
        target.mTVAddr = Utils.findRequiredViewAsType(source, R.id.tv_one_addr, "field 'mTVAddr'", TextView.class);
        target.mTVHeight = Utils.findRequiredViewAsType(source, R.id.tv_one_height, "field 'mTVHeight'", TextView.class);
        target.mTVWeight = Utils.findRequiredViewAsType(source, R.id.tv_one_weight, "field 'mTVWeight'", TextView.class);
        target.mTVShore = Utils.findRequiredViewAsType(source, R.id.tv_one_shore, "field 'mTVShore'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies target to a local and sets the field to null before clearing views, so a second
        // call stops at the null check instead of clearing twice.
        CardTemplateOneLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each view field to null drops the layout's references to the view tree, so the
        // layout must not use these fields after unbind.
        target.mIVOne = null;
        target.mIVThree = null;
        target.mIVFour = null;
        target.mIVFive = null;
        target.mIVSix = null;
        target.mIVseven = null;
        target.mTVName = null;
        target.mTVID = null;
        target.mTVBirth = null;
        target.mTVAddr = null;
        target.mTVHeight = null;
        target.mTVWeight = null;
        target.mTVShore = null;
    }
}
