package com.lorvoto.txhui.dialog;

/**
 * Hears a BaseEnterDialog's confirm button. The dialog stays open: the listener dismisses it.
 */
public interface DialogListener {

    /** @param text the dialog's result (the text typed, the value or date chosen) */
    void onConfirm(BaseEnterDialog dialog, String text);
}
