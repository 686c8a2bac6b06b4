/*
 * Ends the web view's refresh once the page's load progress reaches 100.
 */
package com.quanenix.lib.widget.pulltorefresh;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Ends a PullToRefreshWebView's refresh when the page has loaded.
 */
class RefreshChromeClient extends WebChromeClient {

    private final PullToRefreshWebView refreshView;

    RefreshChromeClient(PullToRefreshWebView refreshView) {
        this.refreshView = refreshView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Every load that reaches 100 calls onRefreshComplete, refresh or not; the base does
        // nothing when it is already reset and unscrolled.
        if (newProgress == 100) {
            refreshView.onRefreshComplete();
        }
    }
}
