/*
 * Binds a mobile number to the signed-in user: it shows the user's avatar, sends an SMS code and
 * submits number and code. The shared ApiRequest is tagged 1 for the code request and 2 for the
 * bind, and onResponse branches on that tag. A successful bind stores the number on the cached
 * User, sends navigation events and opens MainActivity. Closing the screen or pressing back
 * instead signs the user out through logout. A CountdownTimer starts only after a code has been
 * sent.
 */
package com.lorvoto.txhui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.app.App;
import com.lorvoto.txhui.base.BaseAnalyticActivity;
import com.lorvoto.txhui.request.ApiRequest;
import com.lorvoto.txhui.bean.User;
import com.lorvoto.txhui.session.SessionManager;
import com.lorvoto.txhui.util.ImageOptions;
import com.lorvoto.txhui.widget.CircularImage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanenix.lib.activity.ActivityNavigator;
import com.quanenix.lib.commom.CountdownTimer;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;
import com.quanenix.lib.utils.ToastUtils;
import com.quanenix.lib.utils.ValidateUtils;

public class LoginAuthActivity extends BaseAnalyticActivity implements View.OnClickListener, ResponseListener {
	private EditText phoneInput, codeInput;
	private CircularImage avatar;
	Button sendCodeButton;
	/**
	 * Holds the number submitted with the bind, so onResponse writes the value the server received
	 * even if the field was edited since.
	 */
	private String phone;

	private ApiRequest requester;
	private CountdownTimer countdownTimer;

	@Override
	public final void initContentView(Bundle bundle) {
		setContentView(R.layout.activity_login_auth);
	}

	@Override
	public final void initViews() {
		this.avatar = ((CircularImage) findViewById(R.id.avatar));
		this.phoneInput = ((EditText) findViewById(R.id.account));
		this.codeInput = ((EditText) findViewById(R.id.smsCode));
		this.sendCodeButton = ((Button) findViewById(R.id.sendCodeBtn));
		this.sendCodeButton.setOnClickListener(this);
		findViewById(R.id.bindBtn).setOnClickListener(this);
		findViewById(R.id.closeBtn).setOnClickListener(this);

	}

	@Override
	public final void initData() {
		User user = App.getInstance().getUser();
		// With no cached user the avatar is skipped and the rest of setup still runs.
		if (user != null)
			ImageLoader.getInstance().displayImage(user.portrait, this.avatar, ImageOptions.getAvatarOptions());
		this.requester = new ApiRequest();
		this.requester.setListener(this);
		this.requester.setLoadingActivity(getClass());
		countdownTimer = new CountdownTimer(new LoginAuthCountdownCallback(this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Sending is not gated on the timer here; the disabled button is what blocks repeat
			// taps.
			case R.id.sendCodeBtn:
				String mobile = this.phoneInput.getText().toString().trim();
				if ((TextUtils.isEmpty(mobile)) || (!ValidateUtils.isMobile(mobile))) {
					ToastUtils.show(this, R.string.account_invalid);

					return;
				}
				// Disabled before the request goes out; the failure branch of onResponse
				// re-enables it.
				this.sendCodeButton.setClickable(false);
				this.requester.addRequestCode(1);
				this.requester.sendBindCode(mobile);

				break;
			case R.id.bindBtn: {
				// Kept in a field rather than a local because the success branch of onResponse
				// reads it.
				this.phone = this.phoneInput.getText().toString().trim();
				if ((TextUtils.isEmpty(this.phone)) || (!ValidateUtils.isMobile(this.phone))) {
					ToastUtils.show(this, R.string.account_invalid);
					return;
				}

				String code = this.codeInput.getText().toString().trim();
				if (TextUtils.isEmpty(code)) {
					ToastUtils.show(this, R.string.code_invalid);

					return;
				}
				// Tag 2 routes the reply to the bind branches of onResponse.
				this.requester.addRequestCode(2);
				this.requester.bindMobile(this.phone, code);
				break;
			}
			case R.id.closeBtn:
				logout();
				break;
		}

	}

	/**
	 * Clears the cached user, the stored account, password and token, resets the login type to -1,
	 * sends event 3 through ActivityNavigator and closes. The close button and the back key both
	 * come here, so neither way out keeps the session.
	 */
	private void logout() {
		App.getInstance().setUser((User) null);
		SessionManager.getInstance().saveAccount("");
		SessionManager.getInstance().savePassword("");
		SessionManager.getInstance().setToken("");
		SessionManager.getInstance().setLoginType(-1, null);
		ActivityNavigator.sendEvent(this, 3, null);
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only a running timer is cancelled and dropped before the activity goes away.
		if ((this.countdownTimer != null) && (!this.countdownTimer.isFinished())) {
			this.countdownTimer.cancel();
			this.countdownTimer = null;
		}


	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			// Back is consumed and routed to logout instead of a plain close.
			case KeyEvent.KEYCODE_BACK: {
				logout();
				return true;
			}

		}
		return false;
	}

	@Override
	public final void onResponse(Request paramRequest, Response response) {
		if (response.isFailure())
			switch (paramRequest.requestCode) {
				case 1: {
					// A failed send restores the button and cancels the countdown, so another code
					// can be requested at once.
					this.sendCodeButton.setClickable(true);
					this.countdownTimer.cancel();
					ToastUtils.show(this, R.string.tips_sms_failure);
					break;
				}
				case 2: {
					ToastUtils.show(this, R.string.tips_auth_failure);
					break;
				}
			}
		if (response.isSuccess())
			switch (paramRequest.requestCode) {
				case 1: {
					ToastUtils.show(this, R.string.send_code_success);
					this.countdownTimer.start();
					break;
				}
				case 2: {
					// The cached user is updated in place with the number held in phone and stored
					// again; with no cached user, setUser receives null.
					User user = App.getInstance().getUser();
					if (user != null)
						user.mobile = this.phone;
					App.getInstance().setUser(user);
					// Events 9 and then 3 are sent before MainActivity is opened.
					ActivityNavigator.sendEvent(this, 9, null);
					ActivityNavigator.sendEvent(this, 3, null);
					ToastUtils.show(this, "绑定成功");
					openActivity(MainActivity.class);
					break;
				}
			}
	}
}
