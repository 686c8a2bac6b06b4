package com.lorvoto.txhui.activity.fragment;

import com.lorvoto.txhui.dialog.OptionPopup;
import com.lorvoto.txhui.dialog.OptionSelectListener;
import com.lorvoto.txhui.option.OptionItem;

/**
 * The child form's drop-down choice: the province, city or fee field (told apart by the option
 * list chosen from) shows the chosen text, and the popup closes.
 */
class PopupOptionSelectListener implements OptionSelectListener {

    private final MeBadyDetailFragment fragment;

    PopupOptionSelectListener(MeBadyDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOptionSelected(OptionPopup popup, OptionItem<?> item) {
        String text = item.getSelectedText();
        if (item == fragment.provinceSource) {
            fragment.provinceText.setText(text);
        } else if (item == fragment.citySource) {
            fragment.cityText.setText(text);
        } else if (item == fragment.feeSelector) {
            fragment.feeText.setText(text);
        }
        popup.dismiss();
    }
}
