package com.lorvoto.txhui.activity;

/** The SMS-code wait on ForgetActivity's send-code button. */
class ForgetCountdownCallback extends CountdownCallback {
    ForgetCountdownCallback(ForgetActivity activity) {
        super(activity.sendCodeButton);
    }
}
