/*
 * Looks up the index screen's views inside a given root view and stores them into
 * ActivityIndexActivity's fields. It routes clicks on eight of those views to the activity's
 * single onViewClicked(View) handler. The constructor does every lookup in one pass and also keeps
 * each clickable view in a private field. unbind() later clears the activity's fields and uses
 * those private references to detach the same listeners. Construction must run on the UI thread
 * before the activity reads its view fields, and unbind() may succeed only once per instance.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.mvp.ui.widget.ShowAllGridView;
import com.zhouwei.mzbanner.MZBannerView;

public final class ActivityIndexActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. unbind() sets it to null, and that is how a second
   * unbind() call is detected.
   */
  private ActivityIndexActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so that unbind() can remove
   * their listeners even after those fields are nulled.
   */
  private View ivBackView;

  private View tvAddressView;

  private View etSearchView;

  private View tvMoreView;

  private View ivVipWelfareView;

  /**
   * For layoutWeekView, layoutRecommendView and layoutNewsView these fields are the only reference
   * to the view, because the activity has no field for them.
   */
  private View layoutWeekView;

  private View layoutRecommendView;

  private View layoutNewsView;

  @UiThread
  public ActivityIndexActivity_ViewBinding(ActivityIndexActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description if source has no
    // view with the id, so a layout without iv_back fails here instead of leaving a null field.
    // castView then checks that the view really is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every handler calls the same onViewClicked, so the activity must tell the views apart by v's
    // id. The debouncing listener drops a second click that arrives before it has re-enabled
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType combines lookup and type check for views that need a field but no
    // click listener.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    // gridView is the only optional binding here: if the layout lacks R.id.gridView the field is
    // left null, so activity code must null-check it.
    target.gridView = Utils.findOptionalViewAsType(source, R.id.gridView, "field 'gridView'", ShowAllGridView.class);
    target.ivWeek = Utils.findRequiredViewAsType(source, R.id.iv_week, "field 'ivWeek'", ImageView.class);
    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'ivRecommend'", ImageView.class);
    target.ivNews = Utils.findRequiredViewAsType(source, R.id.iv_news, "field 'ivNews'", ImageView.class);
    target.tvNear = Utils.findRequiredViewAsType(source, R.id.tv_near, "field 'tvNear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rcvNearActivity = Utils.findRequiredViewAsType(source, R.id.rcv_near_activity, "field 'rcvNearActivity'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_vip_welfare, "field 'ivVipWelfare' and method 'onViewClicked'");
    target.ivVipWelfare = Utils.castView(view, R.id.iv_vip_welfare, "field 'ivVipWelfare'", ImageView.class);
    ivVipWelfareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rcvLike = Utils.findRequiredViewAsType(source, R.id.rcv_like, "field 'rcvLike'", RecyclerView.class);
    // The three layout_* containers are clickable but have no activity field, which is why the
    // description names only the method.
    view = Utils.findRequiredView(source, R.id.layout_week, "method 'onViewClicked'");
    layoutWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_recommend, "method 'onViewClicked'");
    layoutRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_news, "method 'onViewClicked'");
    layoutNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityIndexActivity target = this.target;
    // A repeated unbind() throws instead of running again, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity sees null for every bound view, including gridView whether or
    // not it was found.
    target.ivBack = null;
    target.tvAddress = null;
    target.etSearch = null;
    target.banner = null;
    target.gridView = null;
    target.ivWeek = null;
    target.ivRecommend = null;
    target.ivNews = null;
    target.tvNear = null;
    target.tvMore = null;
    target.rcvNearActivity = null;
    target.ivVipWelfare = null;
    target.rcvLike = null;

    // Removing each listener drops the anonymous handler's reference to the activity, so a view
    // that is still referenced elsewhere no longer holds the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    ivVipWelfareView.setOnClickListener(null);
    ivVipWelfareView = null;
    layoutWeekView.setOnClickListener(null);
    layoutWeekView = null;
    layoutRecommendView.setOnClickListener(null);
    layoutRecommendView = null;
    layoutNewsView.setOnClickListener(null);
    layoutNewsView = null;
  }
}
