/*
 * Binds the top bar, the comment list and the reply input into AllCommentActivity's fields, and
 * forwards clicks on the tv_reply view to onClick(View). The reply view has no activity field. It
 * is held only in tvReplyView, so that unbind() can remove its listener.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.lorvoto.txhui.R;

public final class AllCommentActivity_ViewBinding implements Unbinder {
  private AllCommentActivity target;

  private View tvReplyView;

  @UiThread
  public AllCommentActivity_ViewBinding(AllCommentActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an IllegalStateException quoting the description when the id is
    // missing or the type differs.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    target.mRcvComment = Utils.findRequiredViewAsType(source, R.id.rcv_comment, "field 'mRcvComment'", RecyclerView.class);
    // The reply input comes from R.id.et_reply but is stored in the field mEtContent.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_reply, "field 'mEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_reply, "method 'onClick'");
    tvReplyView = view;
    // The click is debounced: a repeat tap arriving before the listener re-enables itself is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AllCommentActivity target = this.target;
    // Throws on a second unbind(), because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mRcvComment = null;
    target.mEtContent = null;

    // This field is the only path to the reply view's listener, so detaching it here releases the
    // activity captured by the handler.
    tvReplyView.setOnClickListener(null);
    tvReplyView = null;
  }
}
