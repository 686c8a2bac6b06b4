package com.quanenix.lib;

import com.lorvoto.txhui.R;

/**
 * Ids this library gives the views it makes at run time (declared in res/values/lib.xml).
 */
public final class ResourceIds {

    /** The scroll view inside a PullToRefreshScrollView. */
    public static final int scrollview = R.id.scrollview;
    /** The web view inside a PullToRefreshWebView. */
    public static final int webview = R.id.webview;

    private ResourceIds() {
    }
}
