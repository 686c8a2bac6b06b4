/*
 * Looks up the circular detail screen's views inside a source view, stores them into the target
 * activity's fields, and sends clicks from seven views to the activity's single onViewClicked
 * method. The constructor does all of the binding at once and unbind reverses it. The two methods
 * share the target and the seven clicked views held in fields, and unbind may run only once after
 * construction.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.mvp.ui.layout.CircularDetailBaseInfoLayout;
import com.lorvoto.txhui.mvp.ui.widget.ShowAllGridView;

public final class CircularDetailActivity_ViewBinding implements Unbinder {
  private CircularDetailActivity target;

  /**
   * Each click source is kept here, apart from the activity's fields, so unbind can still remove
   * its listener after the activity's references are nulled.
   */
  private View adView;

  private View reportView;

  private View collectView;

  private View signView;

  private View serviceView;

  private View allSignChildOneView;

  private View allSignChildTwoView;

  /**
   * Must run on the UI thread. Each required lookup throws IllegalStateException, naming the
   * quoted field or method, if the id is absent from source or the view has another type. A layout
   * change that drops or retypes one of these ids therefore fails here at bind time, not later
   * with a null.
   */
  @UiThread
  public CircularDetailActivity_ViewBinding(final CircularDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    target.tvNeedKnow = Utils.findRequiredViewAsType(source, R.id.tv_need_know, "field 'tvNeedKnow'", TextView.class);
    target.layoutNeedKnow = Utils.findRequiredViewAsType(source, R.id.layout_need_know, "field 'layoutNeedKnow'", LinearLayout.class);
    target.tvSignTitle = Utils.findRequiredViewAsType(source, R.id.tv_sign_title, "field 'tvSignTitle'", TextView.class);
    target.rcvRecommend = Utils.findRequiredViewAsType(source, R.id.rcv_recommend, "field 'rcvRecommend'", RecyclerView.class);
    // findRequiredView followed by castView, instead of findRequiredViewAsType, keeps the plain
    // View for listener registration while the activity gets the typed ImageView.
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onViewClicked'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    adView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click's posted
    // re-enable is still pending, so a fast double tap reaches onViewClicked once. The anonymous
    // class captures target, which is why unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method with the clicked view, so onViewClicked must
        // tell them apart, for example by p0.getId() equal to R.id.iv_ad.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onViewClicked'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", Button.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutBaseInfo = Utils.findRequiredViewAsType(source, R.id.layout_base_info, "field 'mLayoutBaseInfo'", CircularDetailBaseInfoLayout.class);
    target.mLayoutDetail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'mLayoutDetail'", LinearLayout.class);
    target.mLayoutRole = Utils.findRequiredViewAsType(source, R.id.layout_role, "field 'mLayoutRole'", LinearLayout.class);
    target.mLayoutSignChild = Utils.findRequiredViewAsType(source, R.id.layout_sing_child, "field 'mLayoutSignChild'", LinearLayout.class);
    target.gvAuthChild = Utils.findRequiredViewAsType(source, R.id.gv_auth_child, "field 'gvAuthChild'", ShowAllGridView.class);
    target.gvNormalChild = Utils.findRequiredViewAsType(source, R.id.gv_normal_child, "field 'gvNormalChild'", ShowAllGridView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.fab_service, "field 'fabService' and method 'onViewClicked'");
    target.fabService = Utils.castView(view, R.id.fab_service, "field 'fabService'", FloatingActionButton.class);
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are bound only for clicks and the activity holds no field for them, so the
    // wrapper field is the only reference unbind can use.
    view = Utils.findRequiredView(source, R.id.tv_all_sign_child_one, "method 'onViewClicked'");
    allSignChildOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_sign_child_two, "method 'onViewClicked'");
    allSignChildTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircularDetailActivity target = this.target;
    // A second unbind throws here because target was cleared on the first call. Clearing it before
    // the fields are nulled makes a repeat fail fast even if a later step threw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.tvNeedKnow = null;
    target.layoutNeedKnow = null;
    target.tvSignTitle = null;
    target.rcvRecommend = null;
    target.ivAd = null;
    target.tvReport = null;
    target.tvCollect = null;
    target.tvSign = null;
    target.mLayoutBaseInfo = null;
    target.mLayoutDetail = null;
    target.mLayoutRole = null;
    target.mLayoutSignChild = null;
    target.gvAuthChild = null;
    target.gvNormalChild = null;
    target.scrollView = null;
    target.fabService = null;

    // Listener removal runs after the fields are nulled and relies on the constructor having set
    // all seven views. Each one is then dropped, so this wrapper no longer keeps the views alive.
    adView.setOnClickListener(null);
    adView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    signView.setOnClickListener(null);
    signView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    allSignChildOneView.setOnClickListener(null);
    allSignChildOneView = null;
    allSignChildTwoView.setOnClickListener(null);
    allSignChildTwoView = null;
  }
}
