/*
 * Binds a title, a list and a check-all button into SearchIndexContentLayout through ButterKnife,
 * and routes clicks on the button to the layout's onClick. unbind clears the fields, detaches the
 * click listener and drops the stored view. It can run only once; a second call throws
 * IllegalStateException.
 */
package com.lorvoto.txhui.mvp.ui.layout;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.lorvoto.txhui.R;

public final class SearchIndexContentLayout_ViewBinding implements Unbinder {
    private SearchIndexContentLayout target;

    /**
     * Kept so unbind can remove the click listener, which captures the target and would otherwise
     * keep it reachable from the button.
     */
    private View checkAllView;

    @UiThread
    public SearchIndexContentLayout_ViewBinding(final SearchIndexContentLayout target, View source) {
        this.target = target;

        target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTVTitle'", TextView.class);
        target.mRcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'mRcvContent'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.btn_check_all, "field 'mBtnCheckAll' and method 'onClick'");
        target.mBtnCheckAll = Utils.castView(view, R.id.btn_check_all, "field 'mBtnCheckAll'", QMUIRoundButton.class);
        checkAllView = view;
        // The debouncing listener collapses rapid repeat clicks before onClick is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SearchIndexContentLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTVTitle = null;
        target.mRcvContent = null;
        target.mBtnCheckAll = null;

        checkAllView.setOnClickListener(null);
        checkAllView = null;
    }
}
