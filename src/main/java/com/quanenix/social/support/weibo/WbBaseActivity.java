/*
 * Activity that Weibo calls back into: a new intent is passed to the share response handler with
 * this activity as the response target, and any response closes it.
 */
package com.quanenix.social.support.weibo;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.quanenix.social.share.ShareResponseHandler;

public class WbBaseActivity extends Activity implements IWeiboHandler.Response {

	// 新浪回调到此activity
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (ShareResponseHandler.getInstance() != null) {
			ShareResponseHandler.getInstance().handleResponse(intent, this);
		}
	}

	@Override
	public final void onResponse(com.sina.weibo.sdk.api.share.BaseResponse response) {
		finish();
	}

}
