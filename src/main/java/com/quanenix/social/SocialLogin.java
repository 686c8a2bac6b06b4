package com.quanenix.social;

import android.app.Activity;

import com.quanenix.social.login.LoginResultDispatcher;
import com.quanenix.social.platform.QQLogin;
import com.quanenix.social.platform.SinaLogin;
import com.quanenix.social.platform.WechatLogin;

/**
 * Sign-in with a social platform: WECHAT (1), SINA (Weibo, 2) or QQ (3). login starts it on the
 * platform's own sign-in and returns it; the outcome reaches the listener once, through
 * LoginResultDispatcher. QQ and Weibo answer in the starting activity's onActivityResult, which
 * hands the result to QQLogin.getUiListener or SinaLogin.getAuthHandler (getPlatform says which).
 */
public abstract class SocialLogin {
	public static final int WECHAT = 1;
	public static final int SINA = 2;
	public static final int QQ = 3;

	private static int platform;
	private static SocialLogin current;

	protected final Activity activity;

	protected SocialLogin(Activity activity) {
		this.activity = activity;
	}

	/** Starts this platform's sign-in. */
	protected abstract void start();

	/** Starts a sign-in with the platform; an unknown platform fails at once (and gives null). */
	public static SocialLogin login(Activity activity, int platform, SocialListener listener) {
		release();
		SocialLogin.platform = platform;
		LoginResultDispatcher.setListener(listener);
		switch (platform) {
			case WECHAT:
				current = new WechatLogin(activity);
				break;
			case SINA:
				current = new SinaLogin(activity);
				break;
			case QQ:
				current = new QQLogin(activity);
				break;
			default:
				LoginResultDispatcher.notifyFailure(new Exception("不支持的登录方式"));
				return null;
		}
		current.start();
		return current;
	}

	/** The platform of the last sign-in started, 0 when none runs. */
	public static int getPlatform() {
		return platform;
	}

	/** Lets the running sign-in go: its outcome reaches no one. */
	public static void release() {
		current = null;
		platform = 0;
		LoginResultDispatcher.setListener(null);
	}
}
