package com.lorvoto.txhui.option;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Kinds of child star in the child-star search, which sends position 2 as "strength" and
 * position 3 as "potential".
 */
public class TypeOptions extends OptionItem<String> {

    private static final List<String> ITEMS = Collections.unmodifiableList(Arrays.asList(
            "不限", "人气", "实力", "潜力"));

    public TypeOptions(Context context) {
    }

    @Override
    public List<String> getDatas() {
        return ITEMS;
    }
}
