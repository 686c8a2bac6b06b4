/*
 * Binds the ChildrenInfoActivity screen to fields on the activity. This covers its collapsing app
 * bar, image and text views, progress bar, tab segment, view pager, and four clickable controls.
 * The constructor finds each view by id inside source, then casts it to the field's type, and
 * fails if the view is absent or of another class. The edit button and the collect, share and
 * invite text views also get debounced listeners that all call the activity's onClick, and they
 * are held here as well. unbind nulls all seventeen activity fields, then removes the four
 * listeners, and rejects a second call.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.mvp.ui.widget.SpanTextView;

public final class ChildrenInfoActivity_ViewBinding implements Unbinder {
  private ChildrenInfoActivity target;

  /**
   * The clickable views are kept apart from the activity's fields so unbind can still detach their
   * listeners once those fields are null.
   */
  private View editInfoView;

  private View collectView;

  private View shareView;

  private View inviteView;

  @UiThread
  public ChildrenInfoActivity_ViewBinding(final ChildrenInfoActivity target, View source) {
    this.target = target;

    View view;
    // The topBar id is bound as a support Toolbar here, so the layout must declare that class for
    // this id or the cast fails.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", Toolbar.class);
    target.mCollapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_topbar_layout, "field 'mCollapsingLayout'", CollapsingToolbarLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mArtPic = Utils.findRequiredViewAsType(source, R.id.iv_art_pic, "field 'mArtPic'", ImageView.class);
    target.mTVId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTVId'", TextView.class);
    target.mIVSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'mIVSex'", ImageView.class);
    target.mTVAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'mTVAddr'", TextView.class);
    target.mIVStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'mIVStar'", ImageView.class);
    target.mIVVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIVVip'", ImageView.class);
    target.mPBinfo = Utils.findRequiredViewAsType(source, R.id.pb_info, "field 'mPBinfo'", QMUIProgressBar.class);
    // SpanTextView is a custom class, and the cast confirms the inflated view for tv_info_progress
    // is of that type.
    target.mTVInfoProgress = Utils.findRequiredViewAsType(source, R.id.tv_info_progress, "field 'mTVInfoProgress'", SpanTextView.class);
    // The button lookup is split from its cast so the raw View can be saved in editInfoView and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.btn_edit_info, "field 'mBtnEditInfo' and method 'onClick'");
    target.mBtnEditInfo = Utils.castView(view, R.id.btn_edit_info, "field 'mBtnEditInfo'", Button.class);
    editInfoView = view;
    // Debounced: a second click that arrives before the main thread re-enables clicks is dropped,
    // so onClick runs once for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view on this screen calls the same onClick and passes itself, so the
        // activity tells them apart by the view it receives.
        target.onClick(v);
      }
    });
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tab_segment, "field 'mTabSegment'", QMUITabSegment.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'mTVCollect' and method 'onClick'");
    target.mTVCollect = Utils.castView(view, R.id.tv_collect, "field 'mTVCollect'", TextView.class);
    collectView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'mTVInvite' and method 'onClick'");
    target.mTVInvite = Utils.castView(view, R.id.tv_invite, "field 'mTVInvite'", TextView.class);
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChildrenInfoActivity target = this.target;
    // The guard rejects a second unbind, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds none of the seventeen bound views.
    target.mTopBar = null;
    target.mCollapsingLayout = null;
    target.mAppBarLayout = null;
    target.mArtPic = null;
    target.mTVId = null;
    target.mIVSex = null;
    target.mTVAddr = null;
    target.mIVStar = null;
    target.mIVVip = null;
    target.mPBinfo = null;
    target.mTVInfoProgress = null;
    target.mBtnEditInfo = null;
    target.mTabSegment = null;
    target.mViewPager = null;
    target.mTVCollect = null;
    target.mTVShare = null;
    target.mTVInvite = null;

    // Listener removal comes after the fields are nulled, and it goes through the references held
    // in this object.
    editInfoView.setOnClickListener(null);
    editInfoView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
  }
}
