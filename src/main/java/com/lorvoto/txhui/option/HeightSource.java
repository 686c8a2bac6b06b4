package com.lorvoto.txhui.option;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Height ranges of the searches and of a notice's role; the child-star search maps position 1..7
 * to 0-50, 50-80, 80-100, 100-120, 120-150, 150-180 and 180-300 cm.
 */
public class HeightSource extends OptionItem<String> {

    private static final List<String> ITEMS = Collections.unmodifiableList(Arrays.asList(
            "不限", "50cm以下", "50-80cm", "80-100cm", "100-120cm", "120-150cm", "150-180cm", "180cm以上"));

    public HeightSource(Context context) {
    }

    @Override
    public List<String> getDatas() {
        return ITEMS;
    }
}
