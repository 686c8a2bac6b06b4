/*
 * Binds the CircularDetailActivityOld screen. Its text, layout, list, grid and scroll views are
 * looked up by id in source, cast to each field's type, and stored on the activity. Seven views
 * get debounced click listeners that all call the activity's onViewClicked. Five of these seven
 * are also stored in activity fields. The views with ids tv_all_sign_child_one and
 * tv_all_sign_child_two only receive a listener and have no activity field. All seven are held in
 * this object so unbind can detach their listeners after nulling the activity's seventeen fields,
 * and a second unbind call throws.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.mvp.ui.layout.CircularDetailBaseInfoLayout;
import com.lorvoto.txhui.mvp.ui.widget.ShowAllGridView;

public final class CircularDetailActivityOld_ViewBinding implements Unbinder {
  private CircularDetailActivityOld target;

  /**
   * Every view given a listener is referenced here, including the two that have no activity field,
   * because unbind can reach them only through these references.
   */
  private View adView;

  private View reportView;

  private View collectView;

  private View signView;

  private View fabServiceView;

  /**
   * The views with ids tv_all_sign_child_one and tv_all_sign_child_two are stored nowhere else, so
   * these fields are the binding's only hold on them.
   */
  private View allSignChildOneView;

  private View allSignChildTwoView;

  @UiThread
  public CircularDetailActivityOld_ViewBinding(final CircularDetailActivityOld target,
      View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    target.tvNeedKnow = Utils.findRequiredViewAsType(source, R.id.tv_need_know, "field 'tvNeedKnow'", TextView.class);
    target.layoutNeedKnow = Utils.findRequiredViewAsType(source, R.id.layout_need_know, "field 'layoutNeedKnow'", LinearLayout.class);
    target.tvSignTitle = Utils.findRequiredViewAsType(source, R.id.tv_sign_title, "field 'tvSignTitle'", TextView.class);
    target.rcvRecommend = Utils.findRequiredViewAsType(source, R.id.rcv_recommend, "field 'rcvRecommend'", RecyclerView.class);
    // The lookup and the cast are split so the raw View can be kept for unbind and also given a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onViewClicked'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    adView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view here calls the same onViewClicked with itself as the argument, so
        // the activity has to distinguish them by the view it receives.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onViewClicked'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    // The id tv_sign is cast to Button, so the layout must declare a Button, or a subclass of it,
    // for that id.
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", Button.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLayoutBaseInfo = Utils.findRequiredViewAsType(source, R.id.layout_base_info, "field 'mLayoutBaseInfo'", CircularDetailBaseInfoLayout.class);
    target.mLayoutDetail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'mLayoutDetail'", LinearLayout.class);
    target.mLayoutRole = Utils.findRequiredViewAsType(source, R.id.layout_role, "field 'mLayoutRole'", LinearLayout.class);
    target.mLayoutSignChild = Utils.findRequiredViewAsType(source, R.id.layout_sing_child, "field 'mLayoutSignChild'", LinearLayout.class);
    // Both grids are cast to the custom ShowAllGridView class, and a mismatch in the layout fails
    // at bind time.
    target.gvAuthChild = Utils.findRequiredViewAsType(source, R.id.gv_auth_child, "field 'gvAuthChild'", ShowAllGridView.class);
    target.gvNormalChild = Utils.findRequiredViewAsType(source, R.id.gv_normal_child, "field 'gvNormalChild'", ShowAllGridView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // The floating action button is bound like the other clickable views: it is stored on the
    // activity, kept here as fabServiceView, and routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.fab_service, "field 'fabService' and method 'onViewClicked'");
    target.fabService = Utils.castView(view, R.id.fab_service, "field 'fabService'", FloatingActionButton.class);
    fabServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // With no field to fill, the message names only the handler. The view must still exist in
    // source, or the lookup throws.
    view = Utils.findRequiredView(source, R.id.tv_all_sign_child_one, "method 'onViewClicked'");
    allSignChildOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same as the previous view: it is required, given a listener, and held only in this object.
    view = Utils.findRequiredView(source, R.id.tv_all_sign_child_two, "method 'onViewClicked'");
    allSignChildTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CircularDetailActivityOld target = this.target;
    // A second unbind fails here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these leaves the activity holding none of the seventeen bound views once unbind
    // returns.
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

    // The listeners are detached after the activity fields are cleared, using the references this
    // object kept for each of the seven views.
    adView.setOnClickListener(null);
    adView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    signView.setOnClickListener(null);
    signView = null;
    fabServiceView.setOnClickListener(null);
    fabServiceView = null;
    // These two views can be reached only through the references held here, since the activity
    // never had fields for them.
    allSignChildOneView.setOnClickListener(null);
    allSignChildOneView = null;
    allSignChildTwoView.setOnClickListener(null);
    allSignChildTwoView = null;
  }
}
