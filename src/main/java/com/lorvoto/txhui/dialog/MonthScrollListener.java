package com.lorvoto.txhui.dialog;

/**
 * The month wheel of ChooseCalendarDialog: once it settles, the day wheel gets the days of the
 * chosen month.
 */
class MonthScrollListener extends ListScrollListener {

    MonthScrollListener(ChooseCalendarDialog dialog) {
        super(dialog);
    }

    @Override
    void onSettled() {
        ((ChooseCalendarDialog) dialog).updateDays();
    }
}
