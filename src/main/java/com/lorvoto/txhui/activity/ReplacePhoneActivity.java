/*
 * Changes the account's phone number in two steps over one ApiRequest: an SMS code is requested
 * for the entered number with request code 1, then the number and code are sent for binding with
 * request code 2. onResponse tells the two apart by request code. On a successful bind, the cached
 * user in App gets the new mobile, event 3 is sent through ActivityNavigator and the screen
 * closes.
 */
package com.lorvoto.txhui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.app.App;
import com.lorvoto.txhui.request.ApiRequest;
import com.lorvoto.txhui.base.BaseAnalyticActivity;
import com.lorvoto.txhui.bean.User;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;
import com.quanenix.lib.activity.ActivityNavigator;
import com.quanenix.lib.commom.CountdownTimer;
import com.quanenix.lib.utils.ToastUtils;
import com.quanenix.lib.utils.ValidateUtils;

/**
 * <p>描述：设置手机号码的界面</p>
 */
public class ReplacePhoneActivity extends BaseAnalyticActivity implements View.OnClickListener, ResponseListener {

    /**
     * Captured when submit is tapped, so the success handler stores the number that was actually
     * sent, even if the field changes meanwhile.
     */
    private String newPhone;        // 待处理的手机号
    private EditText codeEdit;
    private EditText phoneEdit;
    Button sendCodeButton;

    private CountdownTimer smsCountdown;
    private ApiRequest bindService;

    @Override
    public final void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_replace_phone);
    }

    @Override
    public final void initViews() {
        codeEdit = (EditText) findViewById(R.id.bindphone_code);
        phoneEdit = (EditText) findViewById(R.id.replacephone_phone);
        sendCodeButton = (Button)findViewById(R.id.send_bind_code);
        sendCodeButton.setOnClickListener(this);

        findViewById(R.id.submit).setOnClickListener(this);
    }

    @Override
    public final void initData() {
        bindService = new ApiRequest();
        bindService.setListener(this);
        bindService.setLoadingActivity(getClass());

        // The countdown is started only after a successful SMS request.
        smsCountdown= new CountdownTimer(new CountdownCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_bind_code:   // 先发送短信验证码
                String phone = phoneEdit.getText().toString().trim();
                // Empty input is caught explicitly before the mobile format check.
                if (TextUtils.isEmpty(phone) || !ValidateUtils.isMobile(phone)) {
                    ToastUtils.show(this, R.string.pf_data_invalid_phone_number);
                } else {
                    // Blocks repeat taps until the SMS response arrives.
                    sendCodeButton.setClickable(false);
                    bindService.addRequestCode(1);
                    bindService.requestSmsCode(phone);
                }
                break;
            case R.id.submit:   // 提交绑定的手机号码
                newPhone = phoneEdit.getText().toString().trim();
                // The number is validated again on submit; it is not compared with the number the
                // code was sent to.
                if (TextUtils.isEmpty(newPhone) || !ValidateUtils.isMobile(newPhone)) {
                    ToastUtils.show(this, R.string.pf_data_invalid_phone_number);
                } else {
                    String code = codeEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.show(this, R.string.pf_data_invalid_code);
                    } else {
                        bindService.addRequestCode(2);
                        // The response to this call is handled as case 2 in onResponse.
                        bindService.bindPhone(newPhone, code);
                    }
                }
                break;
        }
    }

    @Override
    public final void onResponse(Request request, Response response) {
        // The send button is re-enabled after every SMS response; on success the countdown
        // started below holds it until it ends.
        if (request.requestCode == 1) {
            sendCodeButton.setClickable(true);
        }
        if (response.hasMessage()) {
            ToastUtils.show(this, response.message);
        }

        if (response.isSuccess()) {
            switch (request.requestCode) {
                case 1:
                    ToastUtils.show(this, R.string.login_success_repeat);
                    smsCountdown.start();
                    break;
                case 2:
                    User user = App.getInstance().getUser();
                    // Only the mobile field of the cached user is changed before the user is
                    // stored back.
                    user.mobile = newPhone;
                    App.getInstance().setUser(user);
                    ActivityNavigator.sendEvent(this, 3, null);
                    ToastUtils.show(this, "绑定成功");
                    finish();
                    break;
            }
        }
    }
}
