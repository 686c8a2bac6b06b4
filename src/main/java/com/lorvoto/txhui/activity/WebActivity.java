/*
 * Opens a page in a ProgressWebView, taking its title and URL from a Linkable item that start()
 * puts in the intent extras.
 */
package com.lorvoto.txhui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.interfaces.Linkable;
import com.lorvoto.txhui.base.BaseAnalyticActivity;
import com.lorvoto.txhui.widget.ProgressWebView;

public class WebActivity extends BaseAnalyticActivity {

	private TextView titleView;
	private ProgressWebView webView;
	Linkable webItem;
	
	@Override
	public void initContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_web);
	}

	@Override
	public void initViews() {
		webView = (ProgressWebView) findViewById(R.id.webView);
		titleView = (TextView) findViewById(R.id.header_text_title);
		findViewById(R.id.header_img_back).setOnClickListener(new BackClickListener(this));
	}
	
	@Override
	public void initData() {
		Bundle bundle = getIntent().getExtras();
		// An intent without the extra closes the screen at once. A present but null item leaves
		// the page blank.
		if (bundle != null && bundle.containsKey("extra:web_key")) {
			webItem = (Linkable) bundle.getSerializable("extra:web_key");
			
			if (webItem != null) {
				titleView.setText(webItem.getTitle());
				webView.loadUrl(webItem.getUrl());
			}
		} else {
			finish();
		}
	}
	

	/**
	 * The item must be Serializable for putSerializable to carry it in the Bundle.
	 */
	public static void start(Activity context, Linkable ad) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("extra:web_key", ad);
		Intent intent = new Intent(context, WebActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	


}
