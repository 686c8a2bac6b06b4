/*
 * Connects the views of an ActivityDetailActivity layout to the activity's fields and click
 * handling, then undoes that connection on request. The constructor looks up each id in the source
 * view, checks its type and writes it into the matching target field. For clickable ids it also
 * attaches a listener that forwards to the single target.onViewClicked method. Every clickable
 * view is kept in a private field so unbind can later detach its listener. unbind may run only
 * once after the constructor; it clears the activity's view fields and all listeners.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.lorvoto.txhui.R;

public final class ActivityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which also marks the binding as already
   * released.
   */
  private ActivityDetailActivity target;

  /**
   * Click-target views are held here, separate from the activity's fields, because unbind needs
   * them to detach listeners after the activity's references are nulled.
   */
  private View viewIvBack;

  private View viewTvBrowseMap;

  private View viewTvPhone;

  private View viewIvOpenvip;

  private View viewTvAllComment;

  private View viewTvComment;

  private View viewTvPost;

  private View viewTvReport;

  private View viewTvCollect;

  private View viewTvRecommend;

  private View viewTvSignup;

  /**
   * This and the next two fields hold views that have a click handler but no field in the
   * activity, so they are the binding's only handle on them.
   */
  private View viewFabService;

  private View viewIvOpenvipTwo;

  private View viewBtnNext;

  /**
   * Marked for the main thread since it reads views and installs listeners. Every lookup searches
   * within source, and a missing id or a view of the wrong class throws from the Utils helper,
   * naming the field given in the description string.
   */
  @UiThread
  public ActivityDetailActivity_ViewBinding(final ActivityDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view between lookup, cast and listener setup.
    View view;
    // Views that only need a field are found and cast in a single step.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBar.class);
    // Clickable views are fetched untyped first so the same instance can be cast into the field,
    // stored for unbind and given a listener. The description names both the field and the handler
    // for the error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops a rapid repeat click, so a double tap calls onViewClicked
    // once. Every listener in this class forwards to that same method, which has to tell the views
    // apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Lookups run in this order; the first missing or mistyped id stops binding with an exception,
    // leaving later fields unset.
    target.tvBrowse = Utils.findRequiredViewAsType(source, R.id.tv_browse, "field 'tvBrowse'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", QMUIRoundButton.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'tvDeadline'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_browse_map, "field 'tvBrowseMap' and method 'onViewClicked'");
    // Cast to QMUIRoundButton rather than TextView, so the layout must declare that class for this
    // id.
    target.tvBrowseMap = Utils.castView(view, R.id.tv_browse_map, "field 'tvBrowseMap'", QMUIRoundButton.class);
    viewTvBrowseMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMoneyVip = Utils.findRequiredViewAsType(source, R.id.tv_money_vip, "field 'tvMoneyVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    viewTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_openvip, "field 'ivOpenvip' and method 'onViewClicked'");
    target.ivOpenvip = Utils.castView(view, R.id.iv_openvip, "field 'ivOpenvip'", ImageView.class);
    viewIvOpenvip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvActivityNum = Utils.findRequiredViewAsType(source, R.id.tv_activity_num, "field 'tvActivityNum'", TextView.class);
    target.btnAttension = Utils.findRequiredViewAsType(source, R.id.btn_attension, "field 'btnAttension'", Button.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvCommentTip = Utils.findRequiredViewAsType(source, R.id.tv_comment_tip, "field 'tvCommentTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_comment, "field 'tvAllComment' and method 'onViewClicked'");
    target.tvAllComment = Utils.castView(view, R.id.tv_all_comment, "field 'tvAllComment'", TextView.class);
    viewTvAllComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both RecyclerViews are only bound here; nothing in this class configures adapters or layout
    // managers on them.
    target.rcvComment = Utils.findRequiredViewAsType(source, R.id.rcv_comment, "field 'rcvComment'", RecyclerView.class);
    target.rcvRecommand = Utils.findRequiredViewAsType(source, R.id.rcv_recommand, "field 'rcvRecommand'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onViewClicked'");
    target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
    viewTvPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onViewClicked'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
    viewTvReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    viewTvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend' and method 'onViewClicked'");
    target.tvRecommend = Utils.castView(view, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    viewTvRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_signup, "field 'tvSignup' and method 'onViewClicked'");
    // Cast as a Button, so the view at tv_signup must be a Button or a subclass, or castView
    // throws.
    target.tvSignup = Utils.castView(view, R.id.tv_signup, "field 'tvSignup'", Button.class);
    viewTvSignup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These containers and the flipper are bound as fields only, with no click handling.
    target.mLayoutDetail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'mLayoutDetail'", LinearLayout.class);
    target.mLayoutMoney = Utils.findRequiredViewAsType(source, R.id.layout_money, "field 'mLayoutMoney'", LinearLayout.class);
    target.mRcvMoney = Utils.findRequiredViewAsType(source, R.id.rcv_money, "field 'mRcvMoney'", RecyclerView.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'mViewFlipper'", ViewFlipper.class);
    // From here on, ids get a listener but no activity field; the description omits a field name
    // because none is assigned.
    view = Utils.findRequiredView(source, R.id.fab_service, "method 'onViewClicked'");
    viewFabService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_openvip_two, "method 'onViewClicked'");
    viewIvOpenvipTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the method null the field before clearing, so a second unbind
    // call finds null and throws.
    ActivityDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the activity's references to layout views; activity code
    // reading them after unbind will see null.
    target.topBar = null;
    target.ivBack = null;
    target.tvBrowse = null;
    target.tvTitle = null;
    target.tvVip = null;
    target.tvTime = null;
    target.tvDeadline = null;
    target.tvAddress = null;
    target.tvBrowseMap = null;
    target.tvAge = null;
    target.tvMoney = null;
    target.tvMoneyVip = null;
    target.tvPhone = null;
    target.ivOpenvip = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvActivityNum = null;
    target.btnAttension = null;
    target.tvIntro = null;
    target.tvCommentTip = null;
    target.tvAllComment = null;
    target.tvComment = null;
    target.rcvComment = null;
    target.rcvRecommand = null;
    target.tvPost = null;
    target.tvReport = null;
    target.tvCollect = null;
    target.tvRecommend = null;
    target.tvSignup = null;
    target.mLayoutDetail = null;
    target.mLayoutMoney = null;
    target.mRcvMoney = null;
    target.mViewFlipper = null;

    // Listeners are removed through the kept view references rather than the activity fields. This
    // covers the three views that never had an activity field, as well as the fields just cleared
    // above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvBrowseMap.setOnClickListener(null);
    viewTvBrowseMap = null;
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewIvOpenvip.setOnClickListener(null);
    viewIvOpenvip = null;
    viewTvAllComment.setOnClickListener(null);
    viewTvAllComment = null;
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
    viewTvPost.setOnClickListener(null);
    viewTvPost = null;
    viewTvReport.setOnClickListener(null);
    viewTvReport = null;
    viewTvCollect.setOnClickListener(null);
    viewTvCollect = null;
    viewTvRecommend.setOnClickListener(null);
    viewTvRecommend = null;
    viewTvSignup.setOnClickListener(null);
    viewTvSignup = null;
    viewFabService.setOnClickListener(null);
    viewFabService = null;
    viewIvOpenvipTwo.setOnClickListener(null);
    viewIvOpenvipTwo = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
