package com.quanenix.lib.widget.pulltorefresh;

import android.view.View;

/**
 * Told when the user has pulled the view to refresh, or setRefreshing was called.
 */
public interface OnRefreshListener<T extends View> {

    void onRefresh(PullToRefreshBase<T> refreshView);
}
