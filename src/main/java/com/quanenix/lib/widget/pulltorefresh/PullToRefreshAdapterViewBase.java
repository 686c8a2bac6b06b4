/*
 * Scroll reports from the list drive load-more: onScroll only records whether the last item is
 * shown, and onScrollStateChanged acts once scrolling goes idle. The loadingMore flag is set when
 * a load starts and cleared only by onRefreshComplete. The two readiness checks tell the base when
 * a pull may begin, by comparing the edge of the first or last shown child with the list's
 * padding.
 */
package com.quanenix.lib.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Pull-to-refresh over a list or grid, with a load of more when the user brings the list to rest
 * at its last item: the OnLastItemVisibleListener is told each time, the OnLoadMoreListener once
 * until onRefreshComplete, with the footer showing it loads.
 */
public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T>
        implements AbsListView.OnScrollListener {

    /**
     * Written by onScroll on every scroll report, and read only once the scroll state turns idle.
     */
    private boolean lastItemVisible;
    /**
     * Stays true from the start of a load until onRefreshComplete, so only one load of more runs
     * at a time.
     */
    private boolean loadingMore;
    private OnLastItemVisibleListener onLastItemVisibleListener;
    private OnLoadMoreListener onLoadMoreListener;

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list sends its scroll reports here; another OnScrollListener set on the list would
        // replace this one and stop load-more.
        refreshableView.setOnScrollListener(this);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(ListAdapter adapter) {
        ((AdapterView<ListAdapter>) refreshableView).setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        refreshableView.setOnItemClickListener(listener);
    }

    public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        this.onLastItemVisibleListener = listener;
    }

    public final void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    @Override
    public void onRefreshComplete() {
        loadingMore = false;
        super.onRefreshComplete();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With 20 items, first 15 and 5 visible, 15 + 5 >= 20 holds; an empty list never counts as
        // at its end.
        lastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE || !lastItemVisible) {
            return;
        }
        if (onLastItemVisibleListener != null) {
            onLastItemVisibleListener.onLastItemVisible();
        }
        // A load of more does not start while a pulled refresh is running.
        if (onLoadMoreListener != null && !loadingMore && !isRefreshing()) {
            loadingMore = true;
            showLoadingMore();
            onLoadMoreListener.onLoadMore();
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        Adapter adapter = refreshableView.getAdapter();
        // With no adapter or no items, a pull may begin at once.
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        if (refreshableView.getFirstVisiblePosition() > 0) {
            return false;
        }
        View first = refreshableView.getChildAt(0);
        // Position 0 may be partly scrolled off, so its top must also have reached the top
        // padding.
        return first == null || first.getTop() >= refreshableView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        Adapter adapter = refreshableView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        int lastPosition = refreshableView.getLastVisiblePosition();
        if (lastPosition < refreshableView.getCount() - 1) {
            return false;
        }
        // getChildAt counts only the shown children, so the index is relative: last position 19
        // with first shown 12 gives child 7.
        View last = refreshableView.getChildAt(lastPosition - refreshableView.getFirstVisiblePosition());
        return last == null
                || last.getBottom() <= refreshableView.getHeight() - refreshableView.getPaddingBottom();
    }
}
