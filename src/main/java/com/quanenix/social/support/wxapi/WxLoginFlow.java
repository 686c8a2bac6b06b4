package com.quanenix.social.support.wxapi;

import android.os.Handler;
import android.os.Looper;

import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The two calls to WeChat's sign-in API after the user's consent: the code for an access token
 * (with the open id), then the token for the user's profile. Each answer reaches the listener on
 * the main thread with the request code set before the call: statusCode is the HTTP status (or
 * -1 when no answer came or its body could not be read, message saying why), body WeChat's JSON
 * text.
 */
public class WxLoginFlow {
	private static final String API = "https://api.weixin.qq.com/sns/";
	private static OkHttpClient client;

	private ResponseListener listener;
	private int requestCode;

	public void setResponseListener(ResponseListener listener) {
		this.listener = listener;
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	public void requestAccessToken(String appId, String appSecret, String code) {
		get(HttpUrl.get(API + "oauth2/access_token").newBuilder().addQueryParameter("appid", appId)
				.addQueryParameter("secret", appSecret).addQueryParameter("code", code)
				.addQueryParameter("grant_type", "authorization_code").build());
	}

	public void requestUserInfo(String accessToken, String openId) {
		get(HttpUrl.get(API + "userinfo").newBuilder().addQueryParameter("access_token", accessToken)
				.addQueryParameter("openid", openId).build());
	}

	private void get(HttpUrl url) {
		final Request request = new Request(requestCode);
		final ResponseListener target = listener;
		client().newCall(new okhttp3.Request.Builder().url(url).build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				Response response = new Response();
				response.statusCode = -1;
				response.message = e.getMessage();
				deliver(response);
			}

			@Override
			public void onResponse(Call call, okhttp3.Response answer) throws IOException {
				Response response = new Response();
				try {
					response.statusCode = answer.code();
					response.body = answer.body().string();
				} catch (IOException e) {
					response.statusCode = -1;
					response.message = e.getMessage();
				} finally {
					answer.close();
				}
				deliver(response);
			}

			private void deliver(final Response response) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (target != null) {
							target.onResponse(request, response);
						}
					}
				});
			}
		});
	}

	private static synchronized OkHttpClient client() {
		if (client == null) {
			client = new OkHttpClient();
		}
		return client;
	}
}
