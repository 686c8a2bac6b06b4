package com.lorvoto.txhui.option;

import android.content.Context;

import com.lorvoto.txhui.config.CalendarConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The fee a child star asks. Its items are the fee codes a profile carries (child.money: the
 * position in CalendarConfig.getFees()), each shown as its fee label; the selected code is what
 * a profile update sends and what a loaded profile selects again.
 */
public class FeeSelector extends OptionItem<Integer> {

    private final List<String> fees = CalendarConfig.getFees();
    private final List<Integer> codes = new ArrayList<>();

    public FeeSelector(Context context) {
        for (int i = 0; i < fees.size(); i++) {
            codes.add(i);
        }
    }

    @Override
    public List<Integer> getDatas() {
        return codes;
    }

    @Override
    protected String getText(Integer code) {
        return fees.get(code);
    }
}
