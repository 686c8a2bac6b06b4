/*
 * Resets a forgotten password in two server steps: first an SMS code is requested for a mobile
 * number, then the number, code and new password are sent. Each call tags the shared ApiRequest
 * with a request code, 1 for the SMS code and 2 for the reset, and onResponse branches on that tag
 * to tell the replies apart. A CountdownTimer, started only after a code was sent successfully,
 * gates repeated sends. The eye button flips the password field between masked and plain text.
 */
package com.lorvoto.txhui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.request.ApiRequest;
import com.lorvoto.txhui.base.BaseAnalyticActivity;
import com.quanenix.lib.commom.CountdownTimer;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;
import com.quanenix.lib.utils.ToastUtils;
import com.quanenix.lib.utils.ValidateUtils;

public class ForgetActivity extends BaseAnalyticActivity implements View.OnClickListener, ResponseListener {
	/**
	 * Holds the number last submitted for reset; it is assigned only when the reset button is
	 * pressed.
	 */
	private String account;
	private EditText accountInput, codeInput, passwordInput;
	Button sendCodeButton;
	private ImageButton passwordToggle;

	/**
	 * Starts true so the field's initial state is treated as masked; the first toggle click
	 * reveals the text.
	 */
	private boolean passwordHidden = true;
	private ApiRequest requester;
	private CountdownTimer countdownTimer;

	@Override
	public final void initContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_forget);
	}

	@Override
	public final void initViews() {
		this.codeInput = (EditText) findViewById(R.id.smsCode);
		this.accountInput = (EditText) findViewById(R.id.account);
		this.passwordInput = (EditText) findViewById(R.id.password);
		this.passwordToggle = (ImageButton) findViewById(R.id.passwordToggle);
		this.passwordToggle.setOnClickListener(this);
		findViewById(R.id.resetBtn).setOnClickListener(this);
		this.sendCodeButton = (Button) findViewById(R.id.sendCodeBtn);
		this.sendCodeButton.setOnClickListener(this);
	}

	@Override
	public final void initData() {
		this.requester = new ApiRequest();
		this.requester.setLoadingActivity(getClass());
		this.requester.setListener(this);
		// The timer is created idle here; it is started only in onResponse after a successful
		// send.
		this.countdownTimer = new CountdownTimer(new ForgetCountdownCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.sendCodeBtn:
				// While a countdown runs, a click does nothing at all, not even validation of the
				// number.
				if (countdownTimer.isFinished()) {
					String mobile = this.accountInput.getText().toString().trim();
					if ((TextUtils.isEmpty(mobile)) || (!ValidateUtils.isMobile(mobile))) {
						ToastUtils.show(this, R.string.account_invalid);

						return;
					}
					// The button is disabled before the request goes out so a second tap cannot
					// send again; the failure branch of onResponse re-enables it.
					this.sendCodeButton.setClickable(false);
					this.requester.addRequestCode(1);
					this.requester.sendForgetCode(mobile);
				}

				break;
			case R.id.passwordToggle: {
				EditText editText = this.passwordInput;
				if (!this.passwordHidden) {
					editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
					this.passwordHidden = true;
					this.passwordToggle.setImageResource(R.mipmap.btn_user_eye_on);
				} else {
					this.passwordHidden = false;
					editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					this.passwordToggle.setImageResource(R.mipmap.btn_user_eye_off);
				}
				// Changing the transformation method moves the cursor, so it is put back at the
				// end of the text.
				editText.setSelection(editText.getText().length());
				break;
			}

			case R.id.resetBtn: {
				this.account = this.accountInput.getText().toString().trim();
				if ((TextUtils.isEmpty(this.account)) || (!ValidateUtils.isMobile(this.account))) {
					ToastUtils.show(this, R.string.account_invalid);
					return;
				}

				String code = this.codeInput.getText().toString().trim();
				if (TextUtils.isEmpty(code)) {
					ToastUtils.show(this, R.string.code_invalid);
					return;
				}

				// The new password is trimmed before sending, so leading or trailing spaces are
				// dropped.
				String newPassword = this.passwordInput.getText().toString().trim();
				if (TextUtils.isEmpty(newPassword)) {
					ToastUtils.show(this, R.string.password_invalid);
					return;
				}
				// Tag 2 routes the reply to the reset branches of onResponse.
				this.requester.addRequestCode(2);
				this.requester.resetPassword(this.account, code, newPassword);
				break;
			}
		}
	}

	@Override
	public final void onResponse(Request request, Response response) {
		if (response.isFailure()) {
			// Failures for both tags show the server's message; only the send-code failure
			// restores the button.
			switch (request.requestCode) {
				case 1: {
					this.sendCodeButton.setClickable(true);
					ToastUtils.show(this, response.message);
					break;
				}
				case 2:
					ToastUtils.show(this, response.message);
					break;
			}
		}
		if (response.isSuccess()) {
			switch (request.requestCode) {
				case 1: {
					ToastUtils.show(this, R.string.send_code_success);
					// The countdown begins here rather than at the click, so a failed send leaves
					// resending available at once.
					this.countdownTimer.start();
					break;
				}
				case 2: {
					ToastUtils.show(this, R.string.forget_success);
					finish();
					break;
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A finished timer is left alone; a running one is cancelled and dropped before the
		// activity goes away.
		if ((this.countdownTimer != null) && (!this.countdownTimer.isFinished())) {
			this.countdownTimer.cancel();
			this.countdownTimer = null;
		}
	}
}
