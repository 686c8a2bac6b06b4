package com.lorvoto.txhui.dialog;

import com.lorvoto.txhui.option.OptionItem;

/**
 * Hears the row chosen in an OptionPopup. The popup has selected it in its option list already,
 * and stays open: the listener dismisses it.
 */
public interface OptionSelectListener {

    /** @param item the option list the popup shows, so one listener can tell its fields apart */
    void onOptionSelected(OptionPopup popup, OptionItem<?> item);
}
