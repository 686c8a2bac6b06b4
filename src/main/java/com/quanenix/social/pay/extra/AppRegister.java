/*
 * Broadcast receiver that, whenever it receives any intent, creates a WeChat API object and
 * registers the WeChat app id with it; the intent's contents are not read.
 */
package com.quanenix.social.pay.extra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.quanenix.social.SocialConfig;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		final IWXAPI api = WXAPIFactory.createWXAPI(context, SocialConfig.getAppId());
		api.registerApp(SocialConfig.getWxAppId());
	}
}
