/*
 * Binds a tip TextView and a content EditText into fields of ActivityEditChildInfoItemLayout and
 * throws IllegalStateException if either id is missing from source. unbind clears both fields and
 * the stored target, so it may be called only once.
 */
package com.lorvoto.txhui.mvp.ui.layout;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;

public final class ActivityEditChildInfoItemLayout_ViewBinding implements Unbinder {
  private ActivityEditChildInfoItemLayout target;

  @UiThread
  public ActivityEditChildInfoItemLayout_ViewBinding(ActivityEditChildInfoItemLayout target,
      View source) {
    this.target = target;

    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  public void unbind() {
    ActivityEditChildInfoItemLayout target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.etContent = null;
  }
}
