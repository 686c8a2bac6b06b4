/*
 * Puts a WebView inside the pull-to-refresh base, attaches a shared refresh listener and a chrome
 * client given this widget, and decides pull readiness from the page's scaled content height. It
 * also stores the WebView's own state in the same Bundle as the base state.
 */
package com.quanenix.lib.widget.pulltorefresh;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.quanenix.lib.ResourceIds;

/**
 * 可以实现PullToRefresh的webview
 * 
 */
public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

	// ===========================================================
	// Fields
	// ===========================================================

	/**
	 * OnRefreshListener for the View
	 */
	private static final OnRefreshListener<WebView> webViewInitializer = new WebViewFactory();

	/**
	 * Built per widget because it is constructed with this widget.
	 */
	private final WebChromeClient chromeClient = new RefreshChromeClient(this);

	// ===========================================================
	// Constructors
	// ===========================================================

	public PullToRefreshWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnRefreshListener(webViewInitializer);
		// Uses refreshableView right after super, so the base constructor must already have
		// created it.
		refreshableView.setWebChromeClient(chromeClient);
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	@Override
	public final int getMode() {
		return RefreshMode.DEFAULT;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	@Override
	protected final WebView createRefreshableView(Context context,
			AttributeSet attrs) {
		WebView webView;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			webView = new OverScrollWebView(this, context, attrs);
		} else {
			webView = new WebView(context, attrs);
		}

		// 为Widget设置自定义ID
		webView.setId(ResourceIds.webview);
		return webView;
	}

	@Override
	protected final boolean isReadyForPullStart() {
		return refreshableView.getScrollY() == 0;
	}

	@Override
	protected final boolean isReadyForPullEnd() {
		float exactContentHeight = refreshableView.getContentHeight();
		float currentScale = refreshableView.getScale();
		// getContentHeight is in unscaled page units, so it is multiplied by the zoom and floored:
		// 1000 at scale 1.5 gives 1500.
		double webViewContentHeight = Math.floor(exactContentHeight * currentScale);

		int webViewVerticalScrollRange = refreshableView.getHeight();
		// With a 1500 content height and an 800 high WebView, the end pull becomes ready at
		// scrollY 700 or more.
		return refreshableView.getScrollY() >= (webViewContentHeight - webViewVerticalScrollRange);
	}

	@Override
	protected final void restoreInstanceState(Bundle savedInstanceState) {
		super.restoreInstanceState(savedInstanceState);
		// Base state goes first, then the WebView restores its history from the same Bundle,
		// matching the order in saveInstanceState.
		refreshableView.restoreState(savedInstanceState);
	}

	@Override
	protected final void saveInstanceState(Bundle saveState) {
		super.saveInstanceState(saveState);
		refreshableView.saveState(saveState);
	}

	
}
