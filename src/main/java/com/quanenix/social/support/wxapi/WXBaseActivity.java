/*
 * Receives WeChat callbacks and runs the login: an approved auth response starts a token request,
 * whose reply leads to a user info request, and that reply is sent to LoginResultDispatcher as a
 * UserInfo. The request code set on the shared loginFlow before each request tells onResponse
 * which step a reply belongs to. Denial, cancel, unknown codes, HTTP errors and JSON errors end in
 * a failure or cancel notice.
 */
package com.quanenix.social.support.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;
import com.quanenix.lib.utils.ToastUtils;
import com.quanenix.social.SocialConfig;
import com.quanenix.social.login.LoginResultDispatcher;
import com.quanenix.social.model.UserInfo;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class WXBaseActivity extends Activity implements IWXAPIEventHandler, ResponseListener {
	private IWXAPI wxApi;
	private WxLoginFlow loginFlow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, SocialConfig.getWxAppId(), false);
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp instanceof SendAuth.Resp) {
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				LoginResultDispatcher.notifyFailure();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				LoginResultDispatcher.notifyCancel();
				break;
			case BaseResp.ErrCode.ERR_OK:
				// The flow is created once and reused, with this activity as its listener for both
				// steps.
				if (loginFlow == null) {
					loginFlow = new WxLoginFlow();
					loginFlow.setResponseListener(this);
				}
				// 登录步骤1：请求Access Token
				loginFlow.setRequestCode(1);
				loginFlow.requestAccessToken(SocialConfig.getWxAppId(), SocialConfig.getWxAppSecret(), ((SendAuth.Resp) resp).code);
				break;
			default:
				LoginResultDispatcher.notifyFailure();
			}
		}
		// Runs for every response type, including after the token request has been sent.
		finish();
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public final void onResponse(Request request, Response result) {
		if (result.statusCode != HttpURLConnection.HTTP_OK) {
			ToastUtils.show(this, result.message);
			LoginResultDispatcher.notifyFailure();
			finish();
			return;
		}

		JSONObject resp;
		try {
			resp = new JSONObject(result.body);
			// openid is read before the switch, so both replies must carry it or the step fails.
			String openId = resp.getString("openid");
			switch (request.requestCode) {
			case 1:
				// These values are not kept, but a missing key still throws and ends the login as
				// a failure.
				resp.getString("unionid");
				String accessToken = resp.getString("access_token");
				resp.getString("refresh_token");
				// 登录步骤2：获取用户信息
				loginFlow.setRequestCode(2);
				loginFlow.requestUserInfo(accessToken, openId);
				break;
			case 2:
				String nickname = resp.getString("nickname");
				String photoUrl = resp.getString("headimgurl");
				// 登录步骤3：通知用户信息
				LoginResultDispatcher.notifySuccess(new UserInfo(openId, nickname, photoUrl));
				break;
			}
		} catch (JSONException ignore) {
			LoginResultDispatcher.notifyFailure();
			finish();
		}
	}

}
