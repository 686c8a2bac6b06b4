package com.lorvoto.txhui.activity.fragment;

/** The SMS-code wait on LoginVerificationFragment's send-code button. */
class CountdownCallback extends com.lorvoto.txhui.activity.CountdownCallback {
    CountdownCallback(LoginVerificationFragment fragment) {
        super(fragment.sendCodeButton);
    }
}
