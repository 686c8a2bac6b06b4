/*
 * Binds the CardActivity screen: a top bar, two ViewFlippers, three custom template layouts, a
 * banner and three clickable text views are found by id in source and stored on the activity. Each
 * lookup is required and cast to the field's type, so a missing id or a wrong class fails at bind
 * time. The three text views also get debouncing listeners that all call the activity's single
 * onClick, and they are held in this object too. unbind nulls the ten activity fields, removes the
 * three listeners, and throws on a second call.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.mvp.ui.layout.CardTemplateOneLayout;
import com.lorvoto.txhui.mvp.ui.layout.CardTemplateTwoLayout;
import com.lorvoto.txhui.mvp.ui.widget.CardTemplateLayout;
import com.zhouwei.mzbanner.MZBannerView;

public final class CardActivity_ViewBinding implements Unbinder {
  private CardActivity target;

  /**
   * References to the clickable views, kept so unbind can detach their listeners independently of
   * the activity's fields.
   */
  private View delView;

  private View downView;

  private View shareView;

  @UiThread
  public CardActivity_ViewBinding(final CardActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    target.mVFParent = Utils.findRequiredViewAsType(source, R.id.vf_parent, "field 'mVFParent'", ViewFlipper.class);
    target.mVFCard = Utils.findRequiredViewAsType(source, R.id.vf_card, "field 'mVFCard'", ViewFlipper.class);
    // The cast checks that the inflated view for this id is a CardTemplateLayout, and the two
    // following lines do the same for their custom classes.
    target.mLayoutTemplate = Utils.findRequiredViewAsType(source, R.id.layout_template, "field 'mLayoutTemplate'", CardTemplateLayout.class);
    target.mLayoutTempOne = Utils.findRequiredViewAsType(source, R.id.layout_template_one, "field 'mLayoutTempOne'", CardTemplateOneLayout.class);
    target.mLayoutTempTwo = Utils.findRequiredViewAsType(source, R.id.layout_template_two, "field 'mLayoutTempTwo'", CardTemplateTwoLayout.class);
    target.mCardBanner = Utils.findRequiredViewAsType(source, R.id.banner_card, "field 'mCardBanner'", MZBannerView.class);
    // Finding and casting are separate steps so the same View can be saved in delView and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'mTVDel' and method 'onClick'");
    target.mTVDel = Utils.castView(view, R.id.tv_del, "field 'mTVDel'", TextView.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The shared onClick receives the clicked view, which is how the three text views are
        // distinguished.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_down, "field 'mTVDown' and method 'onClick'");
    target.mTVDown = Utils.castView(view, R.id.tv_down, "field 'mTVDown'", TextView.class);
    downView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTVShare' and method 'onClick'");
    target.mTVShare = Utils.castView(view, R.id.tv_share, "field 'mTVShare'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CardActivity target = this.target;
    // A repeated unbind throws here, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mVFParent = null;
    target.mVFCard = null;
    target.mLayoutTemplate = null;
    target.mLayoutTempOne = null;
    target.mLayoutTempTwo = null;
    target.mCardBanner = null;
    target.mTVDel = null;
    target.mTVDown = null;
    target.mTVShare = null;

    // Listeners are removed after the activity fields are cleared. These held references are the
    // only way left to reach the views.
    delView.setOnClickListener(null);
    delView = null;
    downView.setOnClickListener(null);
    downView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
