/*
 * Connects a UserFragment to its layout with ButterKnife. The constructor looks up the required
 * views under source by resource ID and assigns fifteen of them to the target's fields. It
 * attaches debounced listeners to eight clickable views, and all eight call target.onClick with
 * the tapped View. Four of those eight have no target field, so the binding stores every clickable
 * view itself. unbind, which may run only once, nulls the target fields first and then uses these
 * stored views to remove the listeners.
 */
package com.lorvoto.txhui.mvp.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.lorvoto.txhui.R;

public final class UserFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on it.
   */
  private UserFragment target;

  private View headerView;

  private View nameView;

  private View addChildView;

  private View releaseView;

  /**
   * vipView and the three views after it are bound for clicks only, with no target field, so these
   * are the sole references unbind can use.
   */
  private View vipView;

  private View myCircularView;

  private View myActivityView;

  private View myOrderView;

  /**
   * Must run on the main thread. Each of the nineteen IDs must exist under source, or
   * findRequiredView throws IllegalStateException whose message carries the quoted description.
   */
  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'mIVHeader' and method 'onClick'");
    // castView checks the found view's type, so turning iv_header into something other than an
    // ImageView makes binding throw instead of assigning.
    target.mIVHeader = Utils.castView(view, R.id.iv_header, "field 'mIVHeader'", ImageView.class);
    headerView = view;
    // DebouncingOnClickListener filters rapid repeat taps before reaching doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The name view shares target.onClick with the other seven clickable views; only the View
    // argument differs between them.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTVName' and method 'onClick'");
    target.mTVName = Utils.castView(view, R.id.tv_name, "field 'mTVName'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTVTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTVTag'", TextView.class);
    // The tv_sign view must be a QMUIRoundButton for this cast to succeed.
    target.mBtnSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mBtnSign'", QMUIRoundButton.class);
    target.mTVMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTVMoney'", TextView.class);
    target.mTVVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'mTVVip'", TextView.class);
    target.mIVVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'mIVVip'", ImageView.class);
    target.mTVChildTip = Utils.findRequiredViewAsType(source, R.id.tv_my_child_tip, "field 'mTVChildTip'", TextView.class);
    target.mRcvChildren = Utils.findRequiredViewAsType(source, R.id.rcv_my_children, "field 'mRcvChildren'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_add_child, "field 'mLayoutAddChild' and method 'onClick'");
    target.mLayoutAddChild = Utils.castView(view, R.id.layout_add_child, "field 'mLayoutAddChild'", LinearLayout.class);
    addChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_release, "field 'mLYRelease' and method 'onClick'");
    target.mLYRelease = Utils.castView(view, R.id.layout_my_release, "field 'mLYRelease'", LinearLayout.class);
    releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLYChoose = Utils.findRequiredViewAsType(source, R.id.layout_choose_list, "field 'mLYChoose'", LinearLayout.class);
    target.mBottomList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'mBottomList'", QMUIGroupListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // The description names only the method because layout_vip has no target field, so a missing
    // view reports "method 'onClick'".
    view = Utils.findRequiredView(source, R.id.layout_vip, "method 'onClick'");
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_circular, "method 'onClick'");
    myCircularView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_activity, "method 'onClick'");
    myActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_order, "method 'onClick'");
    myOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before clearing anything makes a repeated unbind fail fast at the check
    // above rather than touch stale fields.
    this.target = null;

    target.mTopBar = null;
    target.mIVHeader = null;
    target.mTVName = null;
    target.mTVTag = null;
    target.mBtnSign = null;
    target.mTVMoney = null;
    target.mTVVip = null;
    target.mIVVip = null;
    target.mTVChildTip = null;
    target.mRcvChildren = null;
    target.mLayoutAddChild = null;
    target.mLYRelease = null;
    target.mLYChoose = null;
    target.mBottomList = null;
    target.mRefreshLayout = null;

    // Listeners are removed through the stored views because the target fields, including
    // mIVHeader, were nulled above. Each listener also captures the fragment, which would
    // otherwise stay reachable from the view.
    headerView.setOnClickListener(null);
    headerView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    addChildView.setOnClickListener(null);
    addChildView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    myCircularView.setOnClickListener(null);
    myCircularView = null;
    myActivityView.setOnClickListener(null);
    myActivityView = null;
    myOrderView.setOnClickListener(null);
    myOrderView = null;
  }
}
