package com.quanenix.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quanenix.social.model.ShareParams;
import com.quanenix.social.share.ShareResponseHandler;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.connect.common.UIListenerManager;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * Shares a link to a social platform: a WeChat chat (WECHAT, 1, the sign-in's number), a QQ chat
 * (QQ, 3, likewise), the WeChat moments (WECHAT_MOMENTS, 4) or Weibo (SINA_WEIBO, 5). The outcome
 * goes to the callback: a failure at once when the platform cannot be reached; QQ's answer comes
 * back in the starting activity's onActivityResult, which hands it on here; Weibo's through
 * ShareResponseHandler; WeChat confirms nothing.
 */
public class SocialShare {
	public static final int WECHAT = SocialLogin.WECHAT;
	public static final int QQ = SocialLogin.QQ;
	public static final int WECHAT_MOMENTS = 4;
	public static final int SINA_WEIBO = 5;

	private final Activity activity;
	private final ShareParams params;
	private final SocialCallback callback;
	/** Hears QQ's answer; set while a share to QQ waits for it. */
	private IUiListener qqListener;

	private SocialShare(Activity activity, ShareParams params, SocialCallback callback) {
		this.activity = activity;
		this.params = params;
		this.callback = callback;
	}

	public static SocialShare share(Activity activity, int platform, ShareParams params, SocialCallback callback) {
		SocialShare share = new SocialShare(activity, params, callback);
		switch (platform) {
			case WECHAT:
			case WECHAT_MOMENTS:
				share.shareToWechat(platform == WECHAT_MOMENTS);
				break;
			case QQ:
				share.shareToQQ();
				break;
			case SINA_WEIBO:
				share.shareToWeibo();
				break;
			default:
				callback.onFailure(new Exception("不支持的分享方式"));
				break;
		}
		return share;
	}

	/** Hands an activity result to the share that waits for it (QQ's answer). */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (qqListener != null) {
			UIListenerManager.getInstance().handleDataToListener(data, qqListener);
		}
	}

	private void shareToWechat(boolean moments) {
		IWXAPI api = WXAPIFactory.createWXAPI(activity, SocialConfig.getWxAppId(), true);
		WXWebpageObject page = new WXWebpageObject();
		page.webpageUrl = params.url;
		WXMediaMessage message = new WXMediaMessage(page);
		message.title = params.title;
		message.description = params.content;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = message;
		req.scene = moments ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		if (!api.registerApp(SocialConfig.getWxAppId()) || !api.sendReq(req)) {
			callback.onFailure(new Exception("微信分享不可用"));
		}
	}

	private void shareToQQ() {
		Bundle bundle = new Bundle();
		bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		bundle.putString(QQShare.SHARE_TO_QQ_TITLE, params.title);
		bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, params.content);
		bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, params.url);
		// QQ takes a picture on the web only
		if (params.imageUrls.length > 0 && params.imageUrls[0] != null && params.imageUrls[0].startsWith("http")) {
			bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, params.imageUrls[0]);
		}
		qqListener = new IUiListener() {
			@Override
			public void onComplete(Object response) {
				qqListener = null;
				callback.handleSocialResponse("分享成功", null);
			}

			@Override
			public void onError(UiError error) {
				qqListener = null;
				callback.onFailure(new Exception(error.errorMessage));
			}

			@Override
			public void onCancel() {
				qqListener = null;
				callback.onCancel();
			}
		};
		Tencent.createInstance(SocialConfig.getQqAppId(), activity.getApplicationContext())
				.shareToQQ(activity, bundle, qqListener);
	}

	private void shareToWeibo() {
		IWeiboShareAPI api = WeiboShareSDK.createWeiboAPI(activity, SocialConfig.getWbAppKey());
		TextObject text = new TextObject();
		text.text = params.title + " " + params.url;
		WeiboMultiMessage message = new WeiboMultiMessage();
		message.textObject = text;
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = message;
		if (!api.registerApp() || !api.sendRequest(activity, request)) {
			callback.onFailure(new Exception("微博分享不可用"));
		} else {
			ShareResponseHandler.await(api, callback);
		}
	}
}
