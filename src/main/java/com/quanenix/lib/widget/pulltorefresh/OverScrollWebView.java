package com.quanenix.lib.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView of a PullToRefreshWebView: a fling past the page's top or bottom lets the loading
 * view of that end peek in.
 */
class OverScrollWebView extends WebView {

    private final PullToRefreshWebView owner;

    OverScrollWebView(PullToRefreshWebView owner, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.owner = owner;
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
            int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        boolean clamped = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        // The page's own height at its zoom, less the view's: how far it scrolls.
        int range = Math.max(0, (int) Math.floor(getContentHeight() * getScale()) - getHeight());
        owner.onOverScroll(deltaY, scrollY, range, isTouchEvent);
        return clamped;
    }
}
