package com.lorvoto.txhui.mvp.ui.widget.ScaleLayoutManager;

import android.support.v7.widget.RecyclerView;

/**
 * Makes a {@link ViewPagerLayoutManager} move by pages: when a scroll stops it settles the nearest
 * item in the centre, then tells the layout manager's page listener which page was selected. The
 * listener also gets every scroll state change.
 */
public class ScaleScrollListener extends RecyclerView.OnScrollListener {

    private boolean scrolled;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (!(recyclerView.getLayoutManager() instanceof ViewPagerLayoutManager)) {
            return;
        }
        ViewPagerLayoutManager layoutManager = (ViewPagerLayoutManager) recyclerView.getLayoutManager();
        ViewPagerLayoutManager.OnPageChangeListener listener = layoutManager.getOnPageChangeListener();
        if (listener != null) {
            listener.onPageScrollStateChanged(newState);
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolled) {
            int dx = layoutManager.getOffsetToCenter();
            if (dx != 0) {
                recyclerView.smoothScrollBy(dx, 0);
            } else {
                scrolled = false;
                if (listener != null) {
                    listener.onPageSelected(layoutManager.getCurrentPosition());
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dx != 0 || dy != 0) {
            scrolled = true;
        }
    }
}
