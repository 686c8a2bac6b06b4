/*
 * Binds the video detail screen's views onto a VideoDetailActivity. The player layout, name text,
 * comment list and comment input are only assigned to fields. The iv_down, tv_collect, tv_like,
 * iv_del_video and tv_comment views are also given click listeners. The constructor fills the
 * target and remembers each clicked view, and unbind reverses both; unbind may run only once.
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
import com.lorvoto.txhui.mvp.ui.layout.VideoLayout;

public final class VideoDetailActivity_ViewBinding implements Unbinder {
  private VideoDetailActivity target;

  /**
   * Holds the view that was given a listener so unbind can remove it; the four fields below do the
   * same for their views.
   */
  private View viewDown;

  private View viewCollect;

  private View viewLike;

  private View viewDelVideo;

  private View viewComment;

  @UiThread
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'mVideoPlayer'", VideoLayout.class);
    target.mTVName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTVName'", TextView.class);
    // The lookup message names both the field and onClick, so a missing or mistyped iv_down view
    // reports which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'mTVDown' and method 'onClick'");
    target.mTVDown = Utils.castView(view, R.id.iv_down, "field 'mTVDown'", ImageView.class);
    viewDown = view;
    // Every listener in this constructor forwards to the single onClick, so VideoDetailActivity
    // must branch on the clicked view's id; the debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'mTVCollect' and method 'onClick'");
    target.mTVCollect = Utils.castView(view, R.id.tv_collect, "field 'mTVCollect'", TextView.class);
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'mTVLike' and method 'onClick'");
    target.mTVLike = Utils.castView(view, R.id.tv_like, "field 'mTVLike'", TextView.class);
    viewLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_video, "field 'mIVDel' and method 'onClick'");
    target.mIVDel = Utils.castView(view, R.id.iv_del_video, "field 'mIVDel'", ImageView.class);
    viewDelVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The comment list and the comment input get no listeners, so unbind only nulls them.
    target.mRcvComment = Utils.findRequiredViewAsType(source, R.id.rcv_comment, "field 'mRcvComment'", RecyclerView.class);
    target.mETComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mETComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'mTVComment' and method 'onClick'");
    target.mTVComment = Utils.castView(view, R.id.tv_comment, "field 'mTVComment'", TextView.class);
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VideoDetailActivity target = this.target;
    // Guards against a second unbind: the first call nulls target before it does anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoPlayer = null;
    target.mTVName = null;
    target.mTVDown = null;
    target.mTVCollect = null;
    target.mTVLike = null;
    target.mIVDel = null;
    target.mRcvComment = null;
    target.mETComment = null;
    target.mTVComment = null;

    // Listeners are detached through these private references, because the target's own fields
    // were already nulled above.
    viewDown.setOnClickListener(null);
    viewDown = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewLike.setOnClickListener(null);
    viewLike = null;
    viewDelVideo.setOnClickListener(null);
    viewDelVideo = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
  }
}
