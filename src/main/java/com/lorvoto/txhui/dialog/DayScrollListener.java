package com.lorvoto.txhui.dialog;

/**
 * The day wheel of ChooseCalendarDialog: settles on whole rows like the others.
 */
class DayScrollListener extends ListScrollListener {

    DayScrollListener(ChooseCalendarDialog dialog) {
        super(dialog);
    }
}
