package com.lorvoto.txhui.activity;

import com.lorvoto.txhui.dialog.BaseEnterDialog;
import com.lorvoto.txhui.dialog.DialogListener;

/**
 * The shooting date chosen in CrewEditActivity's calendar: it goes into the shooting-time field
 * and the dialog closes.
 */
class CalendarDialogListener implements DialogListener {
    private final CrewEditActivity activity;

    CalendarDialogListener(CrewEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(BaseEnterDialog dialog, String text) {
        activity.shotTimeView.setText(text);
        dialog.dismiss();
    }
}
