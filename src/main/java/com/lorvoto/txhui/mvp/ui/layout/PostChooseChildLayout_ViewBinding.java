/*
 * Looks up two RecyclerViews, a container and a title text view under the source view and assigns
 * them to the target's fields, with no click handling. A missing id or a wrong widget type throws
 * during construction, and unbind nulls the four fields once.
 */
package com.lorvoto.txhui.mvp.ui.layout;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;

public final class PostChooseChildLayout_ViewBinding implements Unbinder {
  private PostChooseChildLayout target;

  @UiThread
  public PostChooseChildLayout_ViewBinding(PostChooseChildLayout target, View source) {
    this.target = target;

    target.rcvRole = Utils.findRequiredViewAsType(source, R.id.rcv_role, "field 'rcvRole'", RecyclerView.class);
    target.rcvChild = Utils.findRequiredViewAsType(source, R.id.rcv_child, "field 'rcvChild'", RecyclerView.class);
    target.layoutRole = Utils.findRequiredViewAsType(source, R.id.layout_role, "field 'layoutRole'", LinearLayout.class);
    // The field is filled from the id tv_title_one, so that id must be present under the source
    // view.
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'mTVTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PostChooseChildLayout target = this.target;
    // After the first call this.target is null, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvRole = null;
    target.rcvChild = null;
    target.layoutRole = null;
    target.mTVTitle = null;
  }
}
