/*
 * Runs the Weibo sign-in in two steps: start opens Weibo's consent through an SsoHandler, and a
 * session that is valid leads requestProfile to fetch the account by its uid. Each outcome of
 * either step goes to LoginResultDispatcher, so the listener given to SocialLogin.login hears it.
 */
package com.quanenix.social.platform;

import android.app.Activity;
import android.os.Bundle;

import com.quanenix.social.SocialConfig;
import com.quanenix.social.SocialLogin;
import com.quanenix.social.login.LoginResultDispatcher;
import com.quanenix.social.model.UserInfo;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.UsersAPI;

import org.json.JSONObject;

/**
 * Sign-in with Weibo: Weibo's consent gives the uid and access token, then Weibo's open API the
 * user's name and portrait. Weibo answers in the starting activity's onActivityResult, which hands
 * the result to getAuthHandler (null until the sign-in started).
 */
public class SinaLogin extends SocialLogin {
	/**
	 * Kept in a field because Weibo's answer arrives in the activity's onActivityResult, not in
	 * this call.
	 */
	private SsoHandler authHandler;

	public SinaLogin(Activity activity) {
		super(activity);
	}

	@Override
	protected void start() {
		AuthInfo authInfo = new AuthInfo(activity, SocialConfig.getWbAppKey(), SocialConfig.getWbRedirectUrl(), "all");
		authHandler = new SsoHandler(activity, authInfo);
		authHandler.authorize(new WeiboAuthListener() {
			@Override
			public void onComplete(Bundle values) {
				Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
				// An answer that gives no valid session ends the sign-in with the default failure,
				// and no profile is asked for.
				if (token.isSessionValid()) {
					requestProfile(token);
				} else {
					LoginResultDispatcher.notifyFailure();
				}
			}

			@Override
			public void onWeiboException(WeiboException e) {
				LoginResultDispatcher.notifyFailure(e);
			}

			@Override
			public void onCancel() {
				LoginResultDispatcher.notifyCancel();
			}
		});
	}

	private void requestProfile(final Oauth2AccessToken token) {
		// UsersAPI.show takes the uid as a long, so the token's uid text is parsed first.
		new UsersAPI(activity, SocialConfig.getWbAppKey(), token).show(Long.parseLong(token.getUid()), new RequestListener() {
			@Override
			public void onComplete(String response) {
				try {
					// The account's id comes from the token's uid; optString gives an empty string
					// where the profile lacks screen_name or avatar_large, and a body that is not
					// JSON ends in the failure below.
					JSONObject profile = new JSONObject(response);
					LoginResultDispatcher.notifySuccess(new UserInfo(token.getUid(), profile.optString("screen_name"),
							profile.optString("avatar_large")));
				} catch (Exception e) {
					LoginResultDispatcher.notifyFailure(e);
				}
			}

			@Override
			public void onWeiboException(WeiboException e) {
				LoginResultDispatcher.notifyFailure(e);
			}
		});
	}

	public SsoHandler getAuthHandler() {
		return authHandler;
	}
}
