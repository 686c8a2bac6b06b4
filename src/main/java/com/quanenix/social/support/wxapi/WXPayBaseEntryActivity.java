package com.quanenix.social.support.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quanenix.social.PayListener;
import com.quanenix.social.SocialConfig;
import com.quanenix.social.pay.WechatPay;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付回调: the screen WeChat opens with its answer to a payment (the app's
 * wxapi.WXPayEntryActivity). It tells the PayListener of the payment (WechatPay.setPayListener) how
 * it ended (paid, left by the user, or not paid) and closes; an intent WeChat did not send closes it
 * at once.
 */
public class WXPayBaseEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, SocialConfig.getWxAppId());
		if (!wxApi.handleIntent(getIntent(), this)) {
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		if (!wxApi.handleIntent(intent, this)) {
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		PayListener listener = WechatPay.getPayListener();
		if (resp instanceof PayResp && listener != null) {
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				listener.onPaySuccess();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				listener.onPayCancel();
				break;
			default:
				listener.onPayFailure(null);
				break;
			}
		}
		finish();
	}
}
