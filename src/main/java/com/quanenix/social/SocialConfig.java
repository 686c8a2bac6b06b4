package com.quanenix.social;

/**
 * 第三方平台 (微信, QQ, 微博, 支付宝) 的应用账号. The app's own keys are not in the source tree: they stay empty here, so a
 * platform that checks them refuses.
 */
public class SocialConfig {

	private static final SocialConfig INSTANCE = new SocialConfig();

	/** 支付宝: 签约合作者身份ID */
	public String partner = "";
	/** 支付宝: 签约卖家账号 */
	public String sellerId = "";
	/** 支付宝: 商户私钥 */
	public String privateKey = "";

	private static final String APP_ID = "";
	private static final String WX_APP_ID = "";
	private static final String WX_APP_SECRET = "";
	private static final String QQ_APP_ID = "";
	private static final String WB_APP_KEY = "";
	private static final String WB_REDIRECT_URL = "";

	public static SocialConfig getInstance() {
		return INSTANCE;
	}

	public static String getAppId() {
		return APP_ID;
	}

	public static String getWxAppId() {
		return WX_APP_ID;
	}

	public static String getWxAppSecret() {
		return WX_APP_SECRET;
	}

	public static String getQqAppId() {
		return QQ_APP_ID;
	}

	public static String getWbAppKey() {
		return WB_APP_KEY;
	}

	/** 微博: 授权回调页 */
	public static String getWbRedirectUrl() {
		return WB_REDIRECT_URL;
	}
}
