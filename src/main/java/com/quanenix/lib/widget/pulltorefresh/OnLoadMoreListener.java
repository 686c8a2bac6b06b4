package com.quanenix.lib.widget.pulltorefresh;

/**
 * Told when the list comes to rest with its last item in view, to load the next page; the footer
 * shows "loading" until onRefreshComplete.
 */
public interface OnLoadMoreListener {

    void onLoadMore();
}
