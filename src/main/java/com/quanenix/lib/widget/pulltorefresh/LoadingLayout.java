package com.quanenix.lib.widget.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvoto.txhui.R;

/**
 * The header (or footer) of a PullToRefreshBase: a label saying what a pull or release does, and a
 * spinner while refreshing or loading more.
 */
class LoadingLayout extends LinearLayout {

    private final boolean header;
    private final ProgressBar progress;
    private final TextView label;

    LoadingLayout(Context context, boolean header) {
        super(context);
        this.header = header;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        label = new TextView(context);
        label.setTextColor(Color.DKGRAY);
        int gap = getResources().getDimensionPixelSize(R.dimen.ptr_label_gap);
        label.setPadding(gap, 0, 0, 0);
        addView(progress);
        addView(label);
        reset();
    }

    /** The height the base hides it under, and the pull past which a release refreshes. */
    static int getSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.ptr_loading_size);
    }

    void reset() {
        progress.setVisibility(View.GONE);
        label.setText(header ? R.string.ptr_pull_down : R.string.ptr_pull_up);
    }

    void pullToRefresh() {
        label.setText(header ? R.string.ptr_pull_down : R.string.ptr_pull_up);
    }

    void releaseToRefresh() {
        label.setText(R.string.ptr_release);
    }

    void refreshing() {
        progress.setVisibility(View.VISIBLE);
        label.setText(R.string.ptr_refreshing);
    }

    void loadingMore() {
        progress.setVisibility(View.VISIBLE);
        label.setText(R.string.loading);
    }
}
