/*
 * Binds the AuthIDActivity screen's views to fields on the activity, sets up click handling, and
 * later undoes both. The constructor finds each view by id inside source, casts it to the field's
 * type and stores it on the target. Four of these views also get a debouncing click listener that
 * calls the activity's onViewClicked. Those four are kept in this object's own fields. After
 * unbind clears the activity's fields, it uses them to remove the listeners, and a second unbind
 * call throws.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.lorvoto.txhui.R;

public final class AuthIDActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind call is detected.
   */
  private AuthIDActivity target;

  /**
   * Each view that gets a listener is also held here, apart from the activity's field, so unbind
   * can still reach it to remove the listener.
   */
  private View tvTypeView;

  private View layoutCardView;

  private View layoutBusinessView;

  private View btnPostView;

  @UiThread
  public AuthIDActivity_ViewBinding(final AuthIDActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required. If source has no view with this id, or the view is not of the
    // named class, Utils throws. The quoted text names the field in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // For clickable views, the lookup and the cast are split. The raw View can then be stored for
    // unbind and given a listener, and the message names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread re-enables
    // clicks after the previous one, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views share this one handler. It receives the clicked view so it can
        // tell them apart.
        target.onViewClicked(v);
      }
    });
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_card, "field 'layoutCard' and method 'onViewClicked'");
    target.layoutCard = Utils.castView(view, R.id.layout_card, "field 'layoutCard'", FrameLayout.class);
    layoutCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBusiness = Utils.findRequiredViewAsType(source, R.id.iv_business, "field 'ivBusiness'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_business, "field 'layoutBusiness' and method 'onViewClicked'");
    target.layoutBusiness = Utils.castView(view, R.id.layout_business, "field 'layoutBusiness'", FrameLayout.class);
    layoutBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_post, "field 'btnPost' and method 'onViewClicked'");
    target.btnPost = Utils.castView(view, R.id.btn_post, "field 'btnPost'", Button.class);
    btnPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutType = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layoutType'", LinearLayout.class);
  }

  /**
   * Reverses the constructor: it nulls the activity's ten view fields, then detaches the four
   * listeners through the references held here.
   */
  @Override
  public void unbind() {
    AuthIDActivity target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before anything else makes this the one-time guard for later calls.
    this.target = null;

    target.topBar = null;
    target.etName = null;
    target.tvType = null;
    target.etCompanyName = null;
    target.ivCard = null;
    target.layoutCard = null;
    target.ivBusiness = null;
    target.layoutBusiness = null;
    target.btnPost = null;
    target.layoutType = null;

    // Removing each listener breaks the view's link back to the activity, which the anonymous
    // listener holds.
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    layoutCardView.setOnClickListener(null);
    layoutCardView = null;
    layoutBusinessView.setOnClickListener(null);
    layoutBusinessView = null;
    btnPostView.setOnClickListener(null);
    btnPostView = null;
  }
}
