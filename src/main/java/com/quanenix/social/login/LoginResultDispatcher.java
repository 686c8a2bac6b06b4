package com.quanenix.social.login;

import com.quanenix.social.SocialListener;
import com.quanenix.social.model.UserInfo;

/**
 * Takes the outcome of the running social sign-in, wherever it comes from (the platform's
 * listener, WeChat's callback activity), to the listener SocialLogin.login was given. A sign-in
 * ends once: the first outcome is delivered and the listener let go, later ones are dropped.
 */
public final class LoginResultDispatcher {
	private static SocialListener listener;

	private LoginResultDispatcher() {
	}

	/** The listener of the sign-in that starts now; null lets the running one go. */
	public static void setListener(SocialListener socialListener) {
		listener = socialListener;
	}

	public static void notifySuccess(UserInfo user) {
		SocialListener target = take();
		if (target != null) {
			target.onSuccess(user);
		}
	}

	public static void notifyFailure() {
		notifyFailure(new Exception("登录失败"));
	}

	public static void notifyFailure(Exception e) {
		SocialListener target = take();
		if (target != null) {
			target.onFailure(e);
		}
	}

	public static void notifyCancel() {
		SocialListener target = take();
		if (target != null) {
			target.onCancel();
		}
	}

	private static SocialListener take() {
		SocialListener target = listener;
		listener = null;
		return target;
	}
}
