package com.lorvoto.txhui.dialog;

import android.view.View;
import android.widget.AbsListView;

/**
 * Makes a wheel list of a choose dialog settle on whole rows: when a scroll stops, the row more
 * than half hidden at the top goes, so the middle of the five rows shows one value.
 */
class ListScrollListener implements AbsListView.OnScrollListener {

    final BaseEnterDialog dialog;

    ListScrollListener(BaseEnterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE) {
            return;
        }
        View top = view.getChildAt(0);
        int first = view.getFirstVisiblePosition();
        if (top != null && -top.getTop() > top.getHeight() / 2) {
            first++;
        }
        view.setSelection(first);
        onSettled();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /** The list stands still on whole rows. */
    void onSettled() {
    }
}
