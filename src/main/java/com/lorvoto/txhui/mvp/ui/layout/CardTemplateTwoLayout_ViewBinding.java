/*
 * Connects a CardTemplateTwoLayout to its inflated view tree in the same way as the first card
 * template: six PhotoView slots and seven TextViews are looked up by id under source and written
 * into the layout's fields. Unbind later sets those fields to null. The constructor must come
 * first, and unbind may be called only once.
 */
package com.lorvoto.txhui.mvp.ui.layout;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.mvp.ui.widget.photoview.PhotoView;

public final class CardTemplateTwoLayout_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value here means the bindings are
     * already gone.
     */
    private CardTemplateTwoLayout target;

    /**
     * Must be called on the main thread with the inflated card view as source, because the lookups
     * search only that view's subtree.
     */
    @UiThread
    public CardTemplateTwoLayout_ViewBinding(CardTemplateTwoLayout target, View source) {
        this.target = target;

        // A missing id or a wrong view class throws IllegalStateException that names the quoted
        // field.
        target.mIVOne = Utils.findRequiredViewAsType(source, R.id.iv_temp_two_one, "field 'mIVOne'", PhotoView.class);
        // From here on, field names and id words are offset by one: mIVThree reads
        // iv_temp_two_two, mIVFour reads iv_temp_two_three, and so on until mIVseven reads
        // iv_temp_two_six. The six fields therefore cover ids one to six.
        target.mIVThree = Utils.findRequiredViewAsType(source, R.id.iv_temp_two_two, "field 'mIVThree'", PhotoView.class);
        target.mIVFour = Utils.findRequiredViewAsType(source, R.id.iv_temp_two_three, "field 'mIVFour'", PhotoView.class);
        target.mIVFive = Utils.findRequiredViewAsType(source, R.id.iv_temp_two_four, "field 'mIVFive'", PhotoView.class);
        target.mIVSix = Utils.findRequiredViewAsType(source, R.id.iv_temp_two_five, "field 'mIVSix'", PhotoView.class);
        target.mIVseven = Utils.findRequiredViewAsType(source, R.id.iv_temp_two_six, "field 'mIVseven'", PhotoView.class);
        target.mTVName = Utils.findRequiredViewAsType(source, R.id.tv_two_name, "field 'mTVName'", TextView.class);
        target.mTVID = Utils.findRequiredViewAsType(source, R.id.tv_two_id, "field 'mTVID'", TextView.class);
        target.mTVBirth = Utils.findRequiredViewAsType(source, R.id.tv_two_birth, "field 'mTVBirth'", TextView.class);
        target.mTVAddr = Utils.findRequiredViewAsType(source, R.id.tv_two_addr, "field 'mTVAddr'", TextView.class);
        target.mTVHeight = Utils.findRequiredViewAsType(source, R.id.tv_two_height, "field 'mTVHeight'", TextView.class);
        target.mTVWeight = Utils.findRequiredViewAsType(source, R.id.tv_two_weight, "field 'mTVWeight'", TextView.class);
        target.mTVShore = Utils.findRequiredViewAsType(source, R.id.tv_two_shore, "field 'mTVShore'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target field is cleared before the views, so calling unbind again throws at the null
        // check.
        CardTemplateTwoLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each view reference the constructor set is cleared here; the layout must not touch these
        // fields after unbind.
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
