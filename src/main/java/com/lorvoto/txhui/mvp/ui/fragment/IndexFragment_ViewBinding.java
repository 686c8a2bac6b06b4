/*
 * Connects an IndexFragment to its inflated layout with ButterKnife. The constructor finds each
 * required view under source by resource ID and stores twelve of them in the target's fields. It
 * also gives six clickable views a debounced listener that calls target.onClick. The binding keeps
 * its own reference to each clickable view, so that unbind, which may run only once, can null the
 * target's fields and then detach those six listeners.
 */
package com.lorvoto.txhui.mvp.ui.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.mvp.ui.widget.LayoutIndexMenu;
import com.zhouwei.mzbanner.MZBannerView;

public final class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here is how a repeated unbind is detected.
   */
  private IndexFragment target;

  private View addrView;

  private View searchView;

  private View moreNewsView;

  /**
   * This view has no field on the target, so this reference is unbind's only way to reach it and
   * remove its listener.
   */
  private View moreContestView;

  private View moreCircularView;

  private View moreActivityView;

  /**
   * Runs on the main thread. If any of the fifteen IDs is missing from source, findRequiredView
   * throws IllegalStateException naming the quoted description, such as "field 'mTVAddr' and
   * method 'onClick'".
   */
  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_addr, "field 'mTVAddr' and method 'onClick'");
    // castView throws IllegalStateException when the found view is not a TextView, so the layout
    // widget and the field type must change together.
    target.mTVAddr = Utils.castView(view, R.id.tv_addr, "field 'mTVAddr'", TextView.class);
    addrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same onClick, which receives the tapped View as its argument.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mETSearch' and method 'onClick'");
    target.mETSearch = Utils.castView(view, R.id.et_search, "field 'mETSearch'", EditText.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_news, "field 'mMoreNews' and method 'onClick'");
    target.mMoreNews = Utils.castView(view, R.id.tv_more_news, "field 'mMoreNews'", TextView.class);
    moreNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mlayoutIndexMenu = Utils.findRequiredViewAsType(source, R.id.layout_index_menu, "field 'mlayoutIndexMenu'", LayoutIndexMenu.class);
    target.mRcvContest = Utils.findRequiredViewAsType(source, R.id.rcv_contest, "field 'mRcvContest'", RecyclerView.class);
    // The rcv_recruit ID is bound to the field mRcvCircular.
    target.mRcvCircular = Utils.findRequiredViewAsType(source, R.id.rcv_recruit, "field 'mRcvCircular'", RecyclerView.class);
    target.mRcvActivity = Utils.findRequiredViewAsType(source, R.id.rcv_activity, "field 'mRcvActivity'", RecyclerView.class);
    target.mRcvHot = Utils.findRequiredViewAsType(source, R.id.rcv_hot, "field 'mRcvHot'", RecyclerView.class);
    target.mRcvGood = Utils.findRequiredViewAsType(source, R.id.rcv_good_choose, "field 'mRcvGood'", RecyclerView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", MZBannerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_contest, "method 'onClick'");
    moreContestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_circular, "method 'onClick'");
    moreCircularView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_activity, "method 'onClick'");
    moreActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling this.target first makes a second unbind throw instead
    // of clearing again.
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVAddr = null;
    target.mETSearch = null;
    target.mMoreNews = null;
    target.mRefreshLayout = null;
    target.mlayoutIndexMenu = null;
    target.mRcvContest = null;
    target.mRcvCircular = null;
    target.mRcvActivity = null;
    target.mRcvHot = null;
    target.mRcvGood = null;
    target.mAppBarLayout = null;
    target.mBanner = null;

    // Each listener captures the fragment, so removing it before dropping the view reference keeps
    // the view from holding the fragment after unbind.
    addrView.setOnClickListener(null);
    addrView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    moreNewsView.setOnClickListener(null);
    moreNewsView = null;
    moreContestView.setOnClickListener(null);
    moreContestView = null;
    moreCircularView.setOnClickListener(null);
    moreCircularView = null;
    moreActivityView.setOnClickListener(null);
    moreActivityView = null;
  }
}
