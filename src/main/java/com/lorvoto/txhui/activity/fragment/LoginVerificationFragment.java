/*
 * Runs login by phone number and SMS code. initData creates both the ApiRequest and the
 * CountdownTimer that onClick relies on. Each request is tagged with a code before it is sent: 1
 * for sending a code and 2 for logging in. onResponse uses that tag to choose its handling. The
 * timer is started only after a code is sent successfully, and a new code can be requested only
 * while the timer is finished.
 */
package com.lorvoto.txhui.activity.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.activity.LoginActivity;
import com.lorvoto.txhui.app.App;
import com.lorvoto.txhui.base.BaseAnalyticFragment;
import com.lorvoto.txhui.bean.User;
import com.lorvoto.txhui.jpush.PushHelper;
import com.lorvoto.txhui.request.ApiRequest;
import com.quanenix.lib.commom.CountdownTimer;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;
import com.quanenix.lib.utils.ToastUtils;
import com.quanenix.lib.utils.ValidateUtils;

public class LoginVerificationFragment extends BaseAnalyticFragment implements OnClickListener,
        ResponseListener {

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_login_verification, container, false);
    }

    private EditText codeInput;
    private EditText phoneInput;
    Button sendCodeButton;
    private Button loginButton;

    @Override
    public final void initViews() {
        codeInput = (EditText) findView(R.id.code_input);
        phoneInput = (EditText) findView(R.id.account);
        sendCodeButton = (Button) findView(R.id.send_code_btn);
        sendCodeButton.setOnClickListener(this);
        loginButton = (Button) findView(R.id.login_btn);
        loginButton.setOnClickListener(this);
    }

    private ApiRequest loader;

    @Override
    public final void initData() {
        loader = new ApiRequest();
        loader.setListener(this);
        loader.setLoadingActivity(getActivity().getClass());
        // The timer's callback is created with a reference to this fragment.
        countdownTimer = new CountdownTimer(
                new CountdownCallback(this));
    }

    private CountdownTimer countdownTimer;

    @Override
    public void onClick(View v) {
        if (!isAdded()) {
            return;
        }
        switch (v.getId()) {
            case R.id.send_code_btn: {
                // While a countdown is running, presses on the send button are ignored without any
                // message.
                if (countdownTimer.isFinished()) {
                    String phone = phoneInput.getText().toString().trim();
                    // An empty number and a number that fails the mobile check both produce the
                    // same "check phone" toast.
                    if (TextUtils.isEmpty(phone) || !ValidateUtils.isMobile(phone)) {
                        ToastUtils.show(getActivity(), R.string.check_phone);
                    } else {
                        // Disabled until the response arrives. Failure re-enables it, while
                        // success leaves it disabled as the countdown starts.
                        sendCodeButton.setClickable(false);
                        // The tag must be set before sendSmsCode so that onResponse takes the
                        // send-code branch.
                        loader.addRequestCode(1);
                        loader.sendSmsCode(phone);
                    }
                }
            }
                break;
            case R.id.login_btn:
                String phone = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(getActivity(), R.string.account_empty);
                    return;
                }
                String code = codeInput.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(getActivity(), R.string.input_verification_code);
                    return;
                }
                // Blocks repeat submits; onResponse re-enables the button whatever the result.
                loginButton.setClickable(false);
                int type = 2;
                loader.addRequestCode(type);
                loader.loginByCode(phone, code);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a running countdown so it stops ticking after destruction. A finished timer is
        // left as is.
        if (countdownTimer != null && !countdownTimer.isFinished()) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    public final void onResponse(Request request, Response response) {
        if (!isAdded()) {
            return;
        }
        // Runs for send-code responses too, so the login button is always clickable after any
        // reply.
        loginButton.setClickable(true);
        if (response.isFailed()) {
            switch (request.requestCode) {
                case 1:
                    sendCodeButton.setClickable(true);
                    // Cancels the timer after a failed send, so isFinished lets the user request a
                    // code again.
                    countdownTimer.cancel();
                    ToastUtils.show(getActivity(), R.string.code_fail);
                    break;
                case 2:
                    ToastUtils.show(getActivity(), R.string.residual_failure);
                    break;
            }
        }
        // Success and failure are checked separately, so a response that is neither is ignored.
        if (response.isSuccess()) {
            switch (request.requestCode) {
                case 1:
                    ToastUtils.show(getActivity(), R.string.code_success);
                    // Starting the timer here blocks resends until it finishes.
                    countdownTimer.start();
                    break;
                case 2:
                    // Only a User payload logs in. It is stored first because the push alias uses
                    // its id.
                    if (response.data instanceof User) {
                        User user = (User) response.data;
                        App.getInstance().setUser(user);
                        PushHelper.setAlias(getActivity(), App.getInstance().getUserId());
                        sendEvent(3, null);
                        ToastUtils.show(getActivity(), R.string.login_success);
                        ((LoginActivity) getActivity()).getHelper();
                    }
                    break;
            }
        }
    }

}
