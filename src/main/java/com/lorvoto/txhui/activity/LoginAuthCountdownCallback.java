package com.lorvoto.txhui.activity;

/** The SMS-code wait on LoginAuthActivity's send-code button. */
class LoginAuthCountdownCallback extends CountdownCallback {
    LoginAuthCountdownCallback(LoginAuthActivity activity) {
        super(activity.sendCodeButton);
    }
}
