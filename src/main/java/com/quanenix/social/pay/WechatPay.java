package com.quanenix.social.pay;

import android.app.Activity;

import com.quanenix.social.PayListener;
import com.quanenix.social.SocialConfig;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.UUID;

/**
 * 微信支付: hands the order the server made (its id, set by setOrderId) to WeChat through the WeChat
 * SDK. WeChat answers the app's pay callback (wxapi.WXPayEntryActivity, a
 * support.wxapi.WXPayBaseEntryActivity), which tells the PayListener set by setPayListener; where
 * WeChat cannot take the request (not installed), the listener hears at once that nothing was paid.
 */
public class WechatPay {
	private static PayListener payListener;

	private final Activity activity;
	/** 商户订单号 */
	private String orderId;
	/** 服务器异步通知地址 */
	private String notifyUrl;

	public WechatPay(Activity activity) {
		this.activity = activity;
	}

	public static void setPayListener(PayListener listener) {
		payListener = listener;
	}

	/** The listener of the payment under way, for the pay callback. */
	public static PayListener getPayListener() {
		return payListener;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	/**
	 * Asks WeChat to pay the order: body is what is bought, money its sum (both as the server's order
	 * holds them); body comes back with WeChat's answer.
	 */
	public void pay(String body, String money) {
		String appId = SocialConfig.getWxAppId();
		IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
		api.registerApp(appId);
		PayReq request = new PayReq();
		request.appId = appId;
		request.prepayId = orderId;
		request.packageValue = "Sign=WXPay";
		request.nonceStr = UUID.randomUUID().toString().replace("-", "");
		request.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		request.extData = body;
		if (!api.sendReq(request) && payListener != null) {
			payListener.onPayFailure(null);
		}
	}
}
