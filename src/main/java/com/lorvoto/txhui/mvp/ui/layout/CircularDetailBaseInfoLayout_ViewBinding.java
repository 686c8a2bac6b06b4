/*
 * Binds a CircularDetailBaseInfoLayout to its inflated view. The title and colour-named TextViews
 * come first, then thirteen rows typed as CircularBaseRowLayout, found by id under source. The
 * binder only assigns references, with no listeners, and unbind sets every one of the nineteen
 * fields back to null. The constructor must run first, and unbind may run once.
 */
package com.lorvoto.txhui.mvp.ui.layout;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;

public final class CircularDetailBaseInfoLayout_ViewBinding implements Unbinder {
    /**
     * Held between construction and unbind; a null value here means unbind already ran.
     */
    private CircularDetailBaseInfoLayout target;

    /**
     * Must run on the main thread with the inflated detail view as source, because each lookup
     * searches only that subtree.
     */
    @UiThread
    public CircularDetailBaseInfoLayout_ViewBinding(CircularDetailBaseInfoLayout target,
                                                    View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes the lookup throw IllegalStateException
        // with the quoted field text, so the XML ids and these calls must stay in step.
        target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTVTitle'", TextView.class);
        target.mTVYellow = Utils.findRequiredViewAsType(source, R.id.tv_yellow, "field 'mTVYellow'", TextView.class);
        target.mTVBlue = Utils.findRequiredViewAsType(source, R.id.tv_blue, "field 'mTVBlue'", TextView.class);
        target.mTVPink = Utils.findRequiredViewAsType(source, R.id.tv_pink, "field 'mTVPink'", TextView.class);
        target.mTVNormalOne = Utils.findRequiredViewAsType(source, R.id.tv_normal_one, "field 'mTVNormalOne'", TextView.class);
        target.mTVNormalTwo = Utils.findRequiredViewAsType(source, R.id.tv_normal_two, "field 'mTVNormalTwo'", TextView.class);
        // Each row must be declared in XML as a CircularBaseRowLayout, because the lookup checks
        // that exact type. These rows are found only by their own ids here; the tip and value
        // views inside each row are bound through that class. The ids layout_shooot_time and
        // layout_shooot_around are spelled this way in the resources, so renaming them means
        // changing both places.
        target.mLayoutShootTime = Utils.findRequiredViewAsType(source, R.id.layout_shooot_time, "field 'mLayoutShootTime'", CircularBaseRowLayout.class);
        target.mLayoutShootAround = Utils.findRequiredViewAsType(source, R.id.layout_shooot_around, "field 'mLayoutShootAround'", CircularBaseRowLayout.class);
        target.mLayoutPublisher = Utils.findRequiredViewAsType(source, R.id.layout_publisher, "field 'mLayoutPublisher'", CircularBaseRowLayout.class);
        target.mLayoutType = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'mLayoutType'", CircularBaseRowLayout.class);
        target.mLayoutPlatform = Utils.findRequiredViewAsType(source, R.id.layout_platform, "field 'mLayoutPlatform'", CircularBaseRowLayout.class);
        target.mLayoutRefund = Utils.findRequiredViewAsType(source, R.id.layout_refund, "field 'mLayoutRefund'", CircularBaseRowLayout.class);
        target.mLayoutSignMoney = Utils.findRequiredViewAsType(source, R.id.layout_sign_money, "field 'mLayoutSignMoney'", CircularBaseRowLayout.class);
        target.mLayoutIntro = Utils.findRequiredViewAsType(source, R.id.layout_intro, "field 'mLayoutIntro'", CircularBaseRowLayout.class);
        target.mLayoutPostTime = Utils.findRequiredViewAsType(source, R.id.layout_post_time, "field 'mLayoutPostTime'", CircularBaseRowLayout.class);
        target.mLayoutDeadLine = Utils.findRequiredViewAsType(source, R.id.layout_deadline, "field 'mLayoutDeadLine'", CircularBaseRowLayout.class);
        target.mLayoutAddr = Utils.findRequiredViewAsType(source, R.id.layout_addr, "field 'mLayoutAddr'", CircularBaseRowLayout.class);
        target.mLayoutRealName = Utils.findRequiredViewAsType(source, R.id.layout_real_name, "field 'mLayoutRealName'", CircularBaseRowLayout.class);
        target.mLayoutContact = Utils.findRequiredViewAsType(source, R.id.layout_contact, "field 'mLayoutContact'", CircularBaseRowLayout.class);
    }

    @Override
    public void unbind() {
        // Clearing target before the fields makes a second unbind throw instead of clearing again.
        CircularDetailBaseInfoLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared, including the thirteen row layouts. After
        // this the layout must not use any of them.
        target.mTVTitle = null;
        target.mTVYellow = null;
        target.mTVBlue = null;
        target.mTVPink = null;
        target.mTVNormalOne = null;
        target.mTVNormalTwo = null;
        target.mLayoutShootTime = null;
        target.mLayoutShootAround = null;
        target.mLayoutPublisher = null;
        target.mLayoutType = null;
        target.mLayoutPlatform = null;
        target.mLayoutRefund = null;
        target.mLayoutSignMoney = null;
        target.mLayoutIntro = null;
        target.mLayoutPostTime = null;
        target.mLayoutDeadLine = null;
        target.mLayoutAddr = null;
        target.mLayoutRealName = null;
        target.mLayoutContact = null;
    }
}
