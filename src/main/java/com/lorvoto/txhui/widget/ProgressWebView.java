package com.lorvoto.txhui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * A WebView with a thin progress bar along its top edge while a page loads. Links open in the
 * view itself.
 */
@SuppressWarnings("deprecation")
public class ProgressWebView extends WebView {

    private final ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        int height = Math.round(3 * getResources().getDisplayMetrics().density);
        addView(progressBar, new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The bar is a child of the scrolling page: move it along so it stays at the top edge.
        AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        params.x = l;
        params.y = t;
        progressBar.setLayoutParams(params);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
