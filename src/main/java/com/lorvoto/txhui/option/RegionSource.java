package com.lorvoto.txhui.option;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The regions a notice is published for and searched by.
 */
public class RegionSource extends OptionItem<String> {

    private static final List<String> ITEMS = Collections.unmodifiableList(Arrays.asList(
            "不限", "华北", "东北", "华东", "华中", "华南", "西南", "西北"));

    public RegionSource(Context context) {
    }

    @Override
    public List<String> getDatas() {
        return ITEMS;
    }
}
