package com.lorvoto.txhui.activity;

import com.lorvoto.txhui.dialog.OptionPopup;
import com.lorvoto.txhui.dialog.OptionSelectListener;
import com.lorvoto.txhui.option.OptionItem;

/**
 * A row chosen in NoticeSearchActivity's option popup: the field whose option list it is shows
 * the choice (the search reads the fields and the lists when it is sent), and the popup closes.
 */
class PopupDismissAdapterListener implements OptionSelectListener {

    private final NoticeSearchActivity activity;

    PopupDismissAdapterListener(NoticeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(OptionPopup popup, OptionItem<?> item) {
        if (item == activity.regionSource) {
            activity.regionText.setText(item.getSelectedText());
        } else if (item == activity.provinceOptions) {
            activity.provinceText.setText(item.getSelectedText());
        } else if (item == activity.cityOptions) {
            activity.cityText.setText(item.getSelectedText());
        } else if (item == activity.ageOptions) {
            activity.ageText.setText(item.getSelectedText());
        } else if (item == activity.heightOptions) {
            activity.heightText.setText(item.getSelectedText());
        }
        popup.dismiss();
    }
}
