package com.quanenix.social.platform;

import android.app.Activity;

import com.quanenix.social.SocialConfig;
import com.quanenix.social.SocialLogin;
import com.quanenix.social.login.LoginResultDispatcher;
import com.quanenix.social.model.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * Sign-in with QQ: QQ's consent gives the open id and access token, then QQ's user info the
 * nickname and portrait. QQ answers in the starting activity's onActivityResult, which hands the
 * result to getUiListener.
 */
public class QQLogin extends SocialLogin {
	private final Tencent tencent;
	private String openId;

	/** Hears the consent: on success asks for the user's profile. */
	private final IUiListener uiListener = new IUiListener() {
		@Override
		public void onComplete(Object response) {
			try {
				JSONObject session = (JSONObject) response;
				openId = session.getString("openid");
				tencent.setOpenId(openId);
				tencent.setAccessToken(session.getString("access_token"), session.optString("expires_in"));
				new com.tencent.connect.UserInfo(activity, tencent.getQQToken()).getUserInfo(profileListener);
			} catch (Exception e) {
				LoginResultDispatcher.notifyFailure(e);
			}
		}

		@Override
		public void onError(UiError error) {
			LoginResultDispatcher.notifyFailure(new Exception(error.errorMessage));
		}

		@Override
		public void onCancel() {
			LoginResultDispatcher.notifyCancel();
		}
	};

	private final IUiListener profileListener = new IUiListener() {
		@Override
		public void onComplete(Object response) {
			JSONObject profile = (JSONObject) response;
			LoginResultDispatcher.notifySuccess(new UserInfo(openId, profile.optString("nickname"),
					profile.optString("figureurl_qq_2")));
		}

		@Override
		public void onError(UiError error) {
			LoginResultDispatcher.notifyFailure(new Exception(error.errorMessage));
		}

		@Override
		public void onCancel() {
			LoginResultDispatcher.notifyCancel();
		}
	};

	public QQLogin(Activity activity) {
		super(activity);
		tencent = Tencent.createInstance(SocialConfig.getQqAppId(), activity.getApplicationContext());
	}

	@Override
	protected void start() {
		tencent.login(activity, "all", uiListener);
	}

	public IUiListener getUiListener() {
		return uiListener;
	}
}
