/*
 * Connects a CircularBaseInfoLayuot to its views and wires its two clickable text fields. The
 * constructor binds two EditTexts and four CheckBoxes by id. It also binds the date and address
 * TextViews, giving each a debounced click listener that forwards the clicked view to the layout's
 * onViewClicked. The clickable views are kept in this binder, so unbind can detach their listeners
 * after setting the layout's fields to null.
 */
package com.lorvoto.txhui.mvp.ui.layout;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvoto.txhui.R;

public final class CircularBaseInfoLayuot_ViewBinding implements Unbinder {
    private CircularBaseInfoLayuot target;

    /**
     * Kept so unbind can remove the click listeners it set; without these references the listeners
     * would stay attached to the views.
     */
    private View tvDateView;
    private View tvAddrView;

    @UiThread
    public CircularBaseInfoLayuot_ViewBinding(CircularBaseInfoLayuot target, View source) {
        this.target = target;

        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
        View view;
        // The view is first found as a plain View so one reference serves both the typed field and
        // the listener. castView then checks that it is a TextView and throws
        // IllegalStateException if it is not.
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
        target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
        tvDateView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled and re-enabled on the main thread. It passes the clicked view along, so a single
        // onViewClicked serves both the date and address views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The address id tv_addr is stored in the layout's mTVArea field, while this binder keeps
        // the view as tvAddrView.
        view = Utils.findRequiredView(source, R.id.tv_addr, "field 'mTVArea' and method 'onViewClicked'");
        target.mTVArea = Utils.castView(view, R.id.tv_addr, "field 'mTVArea'", TextView.class);
        tvAddrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The interview and report yes/no boxes are only bound here; no listeners are attached to
        // them.
        target.cbInterviewNo = Utils.findRequiredViewAsType(source, R.id.cb_interview_no, "field 'cbInterviewNo'", CheckBox.class);
        target.cbInterviewYes = Utils.findRequiredViewAsType(source, R.id.cb_interview_yes, "field 'cbInterviewYes'", CheckBox.class);
        target.cbReportNo = Utils.findRequiredViewAsType(source, R.id.cb_report_no, "field 'cbReportNo'", CheckBox.class);
        target.cbReportYes = Utils.findRequiredViewAsType(source, R.id.cb_report_yes, "field 'cbReportYes'", CheckBox.class);
    }

    @Override
    public void unbind() {
        CircularBaseInfoLayuot target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etTitle = null;
        target.etContact = null;
        target.tvDate = null;
        target.mTVArea = null;
        target.cbInterviewNo = null;
        target.cbInterviewYes = null;
        target.cbReportNo = null;
        target.cbReportYes = null;

        // Listeners are detached after the fields are cleared. This relies on the constructor
        // having set both saved views, which it always does when it returns normally.
        tvDateView.setOnClickListener(null);
        tvDateView = null;
        tvAddrView.setOnClickListener(null);
        tvAddrView = null;
    }
}
