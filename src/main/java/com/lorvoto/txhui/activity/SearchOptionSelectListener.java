package com.lorvoto.txhui.activity;

import com.lorvoto.txhui.dialog.OptionPopup;
import com.lorvoto.txhui.dialog.OptionSelectListener;
import com.lorvoto.txhui.option.OptionItem;

/**
 * The child-star search's drop-down choice: the field of the option list chosen from (told apart
 * by the list itself) shows the chosen text, and the popup closes.
 */
class SearchOptionSelectListener implements OptionSelectListener {

    private final ChildStarSearchActivity activity;

    SearchOptionSelectListener(ChildStarSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(OptionPopup popup, OptionItem<?> item) {
        String text = item.getSelectedText();
        if (item == activity.typeProvider) {
            activity.typeText.setText(text);
        } else if (item == activity.moneyProvider) {
            activity.moneyText.setText(text);
        } else if (item == activity.provinceProvider) {
            activity.provinceText.setText(text);
        } else if (item == activity.cityProvider) {
            activity.cityText.setText(text);
        } else if (item == activity.ageProvider) {
            activity.ageText.setText(text);
        } else if (item == activity.heightProvider) {
            activity.heightText.setText(text);
        }
        popup.dismiss();
    }
}
