/*
 * Fills a ChildChooseLayout's filter controls from its inflated view: age and height TextViews,
 * sex and child CheckBoxes, an area TextView and three TagFlowLayout tag groups. The constructor
 * only looks views up and assigns them; it sets no listeners, so any check or tag handling belongs
 * to the layout. Unbind reverses the assignments once.
 */
package com.lorvoto.txhui.mvp.ui.layout;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ChildChooseLayout_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses the null value to reject a second call.
     */
    private ChildChooseLayout target;

    /**
     * Main-thread only. Every id must exist below source and be of the stated class, otherwise the
     * lookup throws IllegalStateException naming the field.
     */
    @UiThread
    public ChildChooseLayout_ViewBinding(ChildChooseLayout target, View source) {
        this.target = target;

        target.mTVMaxAge = Utils.findRequiredViewAsType(source, R.id.tv_max_age, "field 'mTVMaxAge'", TextView.class);
        target.mTVMinAge = Utils.findRequiredViewAsType(source, R.id.tv_min_age, "field 'mTVMinAge'", TextView.class);
        target.mTVMinHeight = Utils.findRequiredViewAsType(source, R.id.tv_min_height, "field 'mTVMinHeight'", TextView.class);
        target.mTVMaxHeight = Utils.findRequiredViewAsType(source, R.id.tv_max_height, "field 'mTVMaxHeight'", TextView.class);
        // The three sex boxes and the two child boxes are only bound here; any rule about which
        // box may be checked together with another lives in the layout, not in this binder.
        target.mCBSexNotLimit = Utils.findRequiredViewAsType(source, R.id.cb_sex_notlimit, "field 'mCBSexNotLimit'", CheckBox.class);
        target.mCBBoy = Utils.findRequiredViewAsType(source, R.id.cb_sex_boy, "field 'mCBBoy'", CheckBox.class);
        target.mCBGirl = Utils.findRequiredViewAsType(source, R.id.cb_sex_girl, "field 'mCBGirl'", CheckBox.class);
        target.mTVArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTVArea'", TextView.class);
        target.mCBChildNotLimit = Utils.findRequiredViewAsType(source, R.id.cb_child_notlimit, "field 'mCBChildNotLimit'", CheckBox.class);
        target.mCBChild = Utils.findRequiredViewAsType(source, R.id.cb_child, "field 'mCBChild'", CheckBox.class);
        // The tag groups are typed as the third-party TagFlowLayout, so the XML element for each
        // of these ids must be that class.
        target.mFLNation = Utils.findRequiredViewAsType(source, R.id.flow_nation, "field 'mFLNation'", TagFlowLayout.class);
        target.mFLTag = Utils.findRequiredViewAsType(source, R.id.flow_tag, "field 'mFLTag'", TagFlowLayout.class);
        target.mFLAbilities = Utils.findRequiredViewAsType(source, R.id.flow_abilities, "field 'mFLAbilities'", TagFlowLayout.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes a repeated unbind fail fast instead of clearing the fields
        // twice.
        ChildChooseLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All thirteen bound fields are set to null; the layout must not read them after this.
        target.mTVMaxAge = null;
        target.mTVMinAge = null;
        target.mTVMinHeight = null;
        target.mTVMaxHeight = null;
        target.mCBSexNotLimit = null;
        target.mCBBoy = null;
        target.mCBGirl = null;
        target.mTVArea = null;
        target.mCBChildNotLimit = null;
        target.mCBChild = null;
        target.mFLNation = null;
        target.mFLTag = null;
        target.mFLAbilities = null;
    }
}
