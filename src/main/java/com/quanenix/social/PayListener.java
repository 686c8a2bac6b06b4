package com.quanenix.social;

/**
 * 支付结果: how a payment handed to Alipay (pay.AliPay) or WeChat (pay.WechatPay) ended. Called on
 * the main thread.
 */
public interface PayListener {

	/** The payment was made. */
	void onPaySuccess();

	/** The payment was not made; message says why where the platform said (else null). */
	void onPayFailure(String message);

	/** The user left the payment. */
	void onPayCancel();
}
