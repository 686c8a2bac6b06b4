package com.lorvoto.txhui.dialog;

/**
 * The year wheel of ChooseCalendarDialog: once it settles, the day wheel gets the days of the
 * chosen month.
 */
class YearScrollListener extends ListScrollListener {

    YearScrollListener(ChooseCalendarDialog dialog) {
        super(dialog);
    }

    @Override
    void onSettled() {
        ((ChooseCalendarDialog) dialog).updateDays();
    }
}
