package com.lorvoto.txhui.widget.scrollable;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * A page of a StickHeaderViewPager: a list that loads more rows when its last row comes into
 * sight. A subclass fills the list in bindViews and fetches the next page in onLoadMore, then
 * calls completeLoadMore when it has the answer and setLoadMoreEnabled(false) when there is no
 * more.
 */
public abstract class StickHeaderListFragment extends Fragment implements AbsListView.OnScrollListener {

    private String title;
    private ListView listView;
    private View loadingView;
    private boolean loadMoreEnabled;
    private boolean loadingMore;
    private boolean lastRowInSight;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        listView = new ListView(context);
        FrameLayout footer = new FrameLayout(context);
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(View.GONE);
        footer.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        listView.addFooterView(footer, null, false);
        listView.setOnScrollListener(this);
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViews();
    }

    /**
     * Sets up the list (getScrollableView) once the page has its view and its activity.
     */
    public abstract void bindViews();

    /**
     * The page's list, the view the sticky header hands the scrolling to.
     */
    public View getScrollableView() {
        return listView;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /**
     * Ends the loading of a page: the loading row goes and the next last-row sight loads again.
     */
    public void completeLoadMore() {
        loadingMore = false;
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Called once when the last row comes into sight; shows the loading row until
     * completeLoadMore. A subclass calls this first, then asks for the next page.
     */
    protected void onLoadMore(ListView listView) {
        loadingMore = true;
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a coming into sight loads: a list laid out again while its last row stays in sight (after a failed
        // page, say) asks for nothing.
        boolean inSight = visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        if (loadMoreEnabled && !loadingMore && inSight && !lastRowInSight) {
            onLoadMore(listView);
        }
        lastRowInSight = inSight;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listView = null;
        loadingView = null;
        loadingMore = false;
        lastRowInSight = false;
    }
}
