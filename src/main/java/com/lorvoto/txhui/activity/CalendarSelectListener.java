package com.lorvoto.txhui.activity;

import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.dialog.BaseEnterDialog;
import com.lorvoto.txhui.dialog.DialogListener;

/**
 * The date chosen in ReleaseQuickNoticeActivity's calendar, which serves two fields: type 1 is
 * the start date, type 2 the shooting time. The date goes into that field and the dialog closes.
 */
class CalendarSelectListener implements DialogListener {
    private final ReleaseQuickNoticeActivity activity;

    CalendarSelectListener(ReleaseQuickNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(BaseEnterDialog dialog, String text) {
        if (dialog.getType() == 1) {
            ((TextView) activity.findViewById(R.id.startdate)).setText(text);
        } else {
            activity.shotTimeView.setText(text);
        }
        dialog.dismiss();
    }
}
