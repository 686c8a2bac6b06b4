package com.lorvoto.txhui.activity;

import com.lorvoto.txhui.dialog.BaseEnterDialog;
import com.lorvoto.txhui.dialog.DialogListener;

/**
 * The shooting date chosen in ReleaseSeniorNoticeActivity's calendar: it goes into the date field
 * and the dialog closes.
 */
class CalendarSelectListener2 implements DialogListener {
    private final ReleaseSeniorNoticeActivity activity;

    CalendarSelectListener2(ReleaseSeniorNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(BaseEnterDialog dialog, String text) {
        activity.dateText.setText(text);
        dialog.dismiss();
    }
}
