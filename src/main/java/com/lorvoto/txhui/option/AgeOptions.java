package com.lorvoto.txhui.option;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Age ranges of the child-star and notice searches; the search maps position 1..7 to the
 * ranges 0-1, 1-3, 4-6, 7-9, 10-12, 13-15 and 16-18 years.
 */
public class AgeOptions extends OptionItem<String> {

    private static final List<String> ITEMS = Collections.unmodifiableList(Arrays.asList(
            "不限", "1岁以下", "1-3岁", "4-6岁", "7-9岁", "10-12岁", "13-15岁", "16-18岁"));

    public AgeOptions(Context context) {
    }

    @Override
    public List<String> getDatas() {
        return ITEMS;
    }
}
