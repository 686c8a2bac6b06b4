package com.quanenix.social.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.quanenix.social.PayListener;

/**
 * 支付宝支付: hands a signed order string to the Alipay SDK (its PayTask, off the main thread, as the
 * SDK requires) and tells the PayListener set by setPayListener how it ended, from Alipay's answer
 * "resultStatus={..};memo={..};result={..}": 9000 paid, 6001 left by the user, any other not paid
 * (the memo says why).
 */
public class AliPay {
	private static final String STATUS_PAID = "9000";
	private static final String STATUS_CANCELLED = "6001";

	private static PayListener payListener;

	private final Activity activity;
	/** 商户订单号 */
	private String orderId;
	/** 服务器异步通知地址 */
	private String notifyUrl;

	public AliPay(Activity activity) {
		this.activity = activity;
	}

	public static void setPayListener(PayListener listener) {
		payListener = listener;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	/** Pays the order (the order parameters with sign and sign_type). */
	public void pay(final String payInfo) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String result = new PayTask(activity).pay(payInfo, true);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						notifyResult(result);
					}
				});
			}
		}).start();
	}

	private static void notifyResult(String result) {
		if (payListener == null) {
			return;
		}
		String status = valueOf(result, "resultStatus");
		if (STATUS_PAID.equals(status)) {
			payListener.onPaySuccess();
		} else if (STATUS_CANCELLED.equals(status)) {
			payListener.onPayCancel();
		} else {
			payListener.onPayFailure(valueOf(result, "memo"));
		}
	}

	/** The value of key in Alipay's answer (key={value} parts joined by ';'), null where absent. */
	private static String valueOf(String result, String key) {
		if (result == null) {
			return null;
		}
		for (String part : result.split(";")) {
			if (part.startsWith(key + "={") && part.endsWith("}")) {
				return part.substring(key.length() + 2, part.length() - 1);
			}
		}
		return null;
	}
}
