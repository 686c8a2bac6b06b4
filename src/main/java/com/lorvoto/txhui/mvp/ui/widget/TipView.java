/*
 * Builds the badge look in code: a filled rounded background, white 11 sp centred text and a
 * minimum box of 18 dp square.
 */
package com.lorvoto.txhui.mvp.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * Small red badge showing a count (unread messages) in white, as a circle for one digit and a
 * pill for more.
 */
public class TipView extends AppCompatTextView {

    public TipView(Context context) {
        this(context, null);
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int size = Math.round(18 * density);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.parseColor("#FF3B30"));
        // A radius of half the minimum size turns the minimum box into a circle; wider text
        // stretches it into a pill with round ends.
        badge.setCornerRadius(size / 2f);
        setBackground(badge);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        setMinWidth(size);
        setMinHeight(size);
        setIncludeFontPadding(false);
        // Side padding of 5 dp gives longer counts room as the width grows. There is no vertical
        // padding, so the height comes from the minimum or the text.
        int padding = Math.round(5 * density);
        setPadding(padding, 0, padding, 0);
    }
}
