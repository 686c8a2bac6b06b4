/*
 * Registration screen where the user enters a mobile number, an invitation code and a password,
 * can request an SMS code, and submits to register. Both server calls go through one ApiRequest
 * whose listener is this activity. Each call is tagged first with RES_GET_CODE or RES_REGISTER so
 * onResponse can tell the replies apart. The send-code button is disabled while a code request is
 * pending and is enabled again if that request fails; on success a CountdownTimer starts, and new
 * code requests are ignored until it finishes. A successful registration stores the returned User
 * with the submitted number, saves the account and password in SessionManager and opens
 * MainActivity.
 */
package com.lorvoto.txhui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.app.App;
import com.lorvoto.txhui.base.BaseAnalyticActivity;
import com.lorvoto.txhui.bean.User;
import com.lorvoto.txhui.request.ApiRequest;
import com.lorvoto.txhui.session.SessionManager;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;
import com.quanenix.lib.activity.ActivityNavigator;
import com.quanenix.lib.commom.CountdownTimer;
import com.quanenix.lib.utils.ToastUtils;
import com.quanenix.lib.utils.ValidateUtils;

public class RegisterActivity extends BaseAnalyticActivity implements View.OnClickListener, ResponseListener {
    private EditText phoneEdit;
    private EditText passwordEdit;
    private ApiRequest presenter;
    private CountdownTimer countDownTimer;
    private ImageButton passwordToggleButton;
    /**
     * True while the password field masks its text; the toggle button flips it and swaps the icon
     * to match.
     */
    private boolean passwordHidden = true;
    private EditText inviteCodeEdit;
    @Override
    public final void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_nuwa_register);

    }

    @Override
    public final void initViews() {
        inviteCodeEdit = (EditText) findViewById(R.id.invitation_code_edit);
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        passwordEdit = (EditText) findViewById(R.id.password_edit);
        passwordToggleButton = (ImageButton) findViewById(R.id.password_toggle_button);
        passwordToggleButton.setOnClickListener(this);
        TextView userText = (TextView) findViewById(R.id.user_text);
        userText.setOnClickListener(this);
        userText.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG);
        userText.getPaint().setAntiAlias(true);

        findViewById(R.id.submit_button).setOnClickListener(this);
        sendCodeButton = (Button) findViewById(R.id.send_code_button);
        sendCodeButton.setOnClickListener(this);
    }

    @Override
    public final void initData() {
        // presenter must exist before any click reaches onClick, because every request and all
        // response routing go through it.
        presenter = new ApiRequest();
        presenter.setListener(this);
        presenter.setLoadingActivity(getClass());
        countDownTimer = new CountdownTimer(new CountdownCallback(RegisterActivity.this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.password_toggle_button:
                EditText et = passwordEdit;
                if (passwordHidden) {
                    passwordHidden = false;
                    et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordToggleButton.setImageResource(R.mipmap.icon_pass_visuable);
                } else {
                    passwordHidden = true;
                    et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordToggleButton.setImageResource(R.mipmap.icon_pass_gone);
                }
                // Puts the cursor at the end of the text after the transformation changes, so
                // typing continues where it left off.
                et.setSelection(et.getText().length());
                break;
            case R.id.send_code_button:
                // Taps while the countdown is running fall through to the break and do nothing.
                if (countDownTimer.isFinished()) {
                    String phone = phoneEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(phone) || !ValidateUtils.isMobile(phone)) {
                        ToastUtils.show(this, R.string.format_error);
                        break;
                    }
                    // Blocks repeat taps while the request is in flight. onResponse makes the
                    // button clickable again only on failure; after a success the countdown keeps
                    // further taps ignored.
                    sendCodeButton.setClickable(false);
                    presenter.addRequestCode(RES_GET_CODE);
                    presenter.requestSmsCode(phone);
                }
                break;
            case R.id.submit_button:
                // Kept in a field because onResponse copies it into the returned User's mobile.
                this.phone = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(this.phone) || !ValidateUtils.isMobile(this.phone)) {
                    ToastUtils.show(this, R.string.format_error);
                    break;
                }
                String inviteCode = inviteCodeEdit.getText().toString().trim();
                // Checks run in the order number, invitation code, password, and the first one
                // that fails shows its message and stops. For example, a valid number with an
                // empty code shows input_register and sends nothing.
                if (TextUtils.isEmpty(inviteCode)) {
                    ToastUtils.show(this, R.string.input_register);
                    break;
                }
                String password = passwordEdit.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.show(this, R.string.input_password);
                    break;
                }
                presenter.addRequestCode(RES_REGISTER);
                presenter.register(this.phone, password,inviteCode);
                break;
        }
    }
    private String phone;
    @Override
    public final void onResponse(Request request, Response response) {
        // On failure the server's message is shown. For a code request the send button is also
        // unlocked so the user can retry.
        if (response.isFailure()) {
            switch (request.requestCode) {
                case RES_GET_CODE:
                    sendCodeButton.setClickable(true);
                    ToastUtils.showMessage(this, response.message);
                    break;
                case RES_REGISTER:
                    ToastUtils.showMessage(this, response.message);
                    break;
            }
        }
        if (response.isSuccess()) {
            switch (request.requestCode) {
                case RES_GET_CODE:
                    ToastUtils.show(this, R.string.send_code_success);
                    countDownTimer.start();
                    break;
                case RES_REGISTER:
                    // A success whose data is not a User leaves the screen unchanged, with no
                    // toast and no navigation.
                    if (response.data instanceof User) {
                        User user = (User) response.data;
                        user.mobile = phone;
                        App.getInstance().setUser(user);
                        // Account and password are read from the fields again at reply time, as
                        // raw untrimmed text, rather than reusing the trimmed values that were
                        // sent.
                        SessionManager.getInstance().saveAccount(phoneEdit.getText().toString());
                        SessionManager.getInstance().savePassword(passwordEdit.getText().toString());
                        ActivityNavigator.sendEvent(RegisterActivity.this, 9, null);
                        ActivityNavigator.sendEvent(this, 3,null);
                        ToastUtils.show(this,R.string.login_success);
                        openActivity(MainActivity.class);
                    }
                    break;
            }
        }
    }


    Button sendCodeButton;
    /**
     * Request tags passed to addRequestCode and matched in onResponse; the two values must stay
     * distinct.
     */
    private static final int RES_REGISTER = 2;
    private static final int RES_GET_CODE = 1;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a countdown that is still running when the screen is destroyed.
        if (countDownTimer != null) {
            if (!countDownTimer.isFinished()) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
    }

}
