package com.quanenix.lib.widget.pulltorefresh;

import android.webkit.WebView;

/**
 * A PullToRefreshWebView's own refresh: a pull reloads the page.
 */
class WebViewFactory implements OnRefreshListener<WebView> {

    @Override
    public void onRefresh(PullToRefreshBase<WebView> refreshView) {
        refreshView.getRefreshableView().reload();
    }
}
