package com.lorvoto.txhui.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.lorvoto.txhui.R;
import com.quanenix.lib.utils.ToastUtils;
import com.quanenix.social.PayListener;

/**
 * How a payment started on ChoosePayActivity ended: paid closes the screen with RESULT_OK for the
 * screen that opened it; not paid or left says so and keeps the screen open to try again.
 */
class ChoosePayListener implements PayListener {
    private final ChoosePayActivity activity;

    ChoosePayListener(ChoosePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaySuccess() {
        ToastUtils.show(activity, R.string.me_pay_success);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onPayFailure(String message) {
        if (TextUtils.isEmpty(message)) {
            ToastUtils.show(activity, R.string.me_pay_failure);
        } else {
            ToastUtils.show(activity, message);
        }
    }

    @Override
    public void onPayCancel() {
        ToastUtils.show(activity, R.string.me_pay_cancel);
    }
}
