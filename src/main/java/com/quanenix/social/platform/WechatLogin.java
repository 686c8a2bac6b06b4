package com.quanenix.social.platform;

import android.app.Activity;

import com.quanenix.social.SocialConfig;
import com.quanenix.social.SocialLogin;
import com.quanenix.social.login.LoginResultDispatcher;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Sign-in with WeChat: asks WeChat for the user's consent; WeChat answers in the app's
 * wxapi.WXEntryActivity (WXBaseActivity), which fetches the account and tells
 * LoginResultDispatcher. Fails at once when WeChat cannot be reached.
 */
public class WechatLogin extends SocialLogin {

	public WechatLogin(Activity activity) {
		super(activity);
	}

	@Override
	protected void start() {
		IWXAPI api = WXAPIFactory.createWXAPI(activity, SocialConfig.getWxAppId(), true);
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "login";
		if (!api.registerApp(SocialConfig.getWxAppId()) || !api.sendReq(req)) {
			LoginResultDispatcher.notifyFailure(new Exception("微信登录不可用"));
		}
	}
}
