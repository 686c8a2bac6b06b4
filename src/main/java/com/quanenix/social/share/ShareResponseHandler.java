package com.quanenix.social.share;

import android.content.Intent;

import com.quanenix.social.SocialCallback;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.constant.WBConstants;

/**
 * The share to Weibo that waits for Weibo's answer (getInstance is null when none waits). Weibo
 * answers in the app's WbBaseActivity, which hands the intent to handleResponse: the answer goes
 * to the share's callback (a confirmation, the failure, or nothing on a cancel), then to the
 * activity's handler.
 */
public class ShareResponseHandler {
	private static ShareResponseHandler instance;

	private final IWeiboShareAPI weiboApi;
	private final SocialCallback callback;

	private ShareResponseHandler(IWeiboShareAPI weiboApi, SocialCallback callback) {
		this.weiboApi = weiboApi;
		this.callback = callback;
	}

	/** A share was sent to Weibo with this API: its answer goes to the callback. */
	public static void await(IWeiboShareAPI weiboApi, SocialCallback callback) {
		instance = new ShareResponseHandler(weiboApi, callback);
	}

	public static ShareResponseHandler getInstance() {
		return instance;
	}

	public void handleResponse(Intent intent, final IWeiboHandler.Response handler) {
		weiboApi.handleWeiboResponse(intent, new IWeiboHandler.Response() {
			@Override
			public void onResponse(BaseResponse response) {
				instance = null;
				switch (response.errCode) {
					case WBConstants.ErrorCode.ERR_OK:
						callback.handleSocialResponse("分享成功", null);
						break;
					case WBConstants.ErrorCode.ERR_CANCEL:
						callback.onCancel();
						break;
					default:
						callback.onFailure(new Exception(response.errMsg));
						break;
				}
				handler.onResponse(response);
			}
		});
	}
}
