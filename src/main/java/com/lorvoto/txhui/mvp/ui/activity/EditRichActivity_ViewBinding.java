/*
 * Binds the rich text editing screen: the top bar, the RichEditor and an add-image ImageView,
 * whose clicks go to the activity's onViewClick. unbind clears the three fields and detaches the
 * click listener, and throws if called twice.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.lorvoto.txhui.R;

import jp.wasabeef.richeditor.RichEditor;

public final class EditRichActivity_ViewBinding implements Unbinder {
  private EditRichActivity target;

  private View addPicView;

  @UiThread
  public EditRichActivity_ViewBinding(final EditRichActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBar.class);
    target.mRichEditor = Utils.findRequiredViewAsType(source, R.id.richEditor, "field 'mRichEditor'", RichEditor.class);
    view = Utils.findRequiredView(source, R.id.iv_add_image, "field 'mTvAddPic' and method 'onViewClick'");
    // castView throws IllegalStateException if R.id.iv_add_image is not an ImageView. The field
    // mTvAddPic must therefore be declared with an ImageView-compatible type.
    target.mTvAddPic = Utils.castView(view, R.id.iv_add_image, "field 'mTvAddPic'", ImageView.class);
    addPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditRichActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mRichEditor = null;
    target.mTvAddPic = null;

    // Removing the listener releases the anonymous class's hold on the activity, and nulling
    // addPicView releases the view itself.
    addPicView.setOnClickListener(null);
    addPicView = null;
  }
}
