/*
 * Stand-in for QMUI Android 1.x (com.qmuiteam.qmui, not served by any registry here): a button on a
 * rounded background. It reads the qmui_backgroundColor, qmui_borderColor, qmui_borderWidth,
 * qmui_radius and qmui_isRadiusAdjustBounds attributes of its layout by name, when the app
 * declares them.
 */
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.Arrays;

/**
 * The attributes are found by name with getIdentifier. In an app that declares none of them, the
 * button keeps a white fill, a light grey 1px border and corners rounded to half its shorter side.
 * QMUI's own button declares these attributes in its library.
 */
public class QMUIRoundButton extends Button {
    private static final String[] ATTRS = {"qmui_backgroundColor", "qmui_borderColor", "qmui_borderWidth",
            "qmui_radius", "qmui_isRadiusAdjustBounds"};
    private final GradientDrawable mBackground = new GradientDrawable();
    private boolean mRadiusAdjustBounds = true;

    public QMUIRoundButton(Context context) {
        this(context, null);
    }

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public QMUIRoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ColorStateList fill = ColorStateList.valueOf(Color.WHITE);
        ColorStateList border = ColorStateList.valueOf(Color.LTGRAY);
        int borderWidth = 1;
        float radius = 0;
        int[] ids = new int[ATTRS.length];
        String pkg = context.getPackageName();
        for (int i = 0; i < ATTRS.length; i++) {
            ids[i] = context.getResources().getIdentifier(ATTRS[i], "attr", pkg);
        }
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        if (attrs != null && sorted[sorted.length - 1] != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, sorted);
            try {
                ColorStateList c = color(a, sorted, ids[0]);
                if (c != null) fill = c;
                c = color(a, sorted, ids[1]);
                if (c != null) border = c;
                int at = index(sorted, ids[2]);
                if (at >= 0) borderWidth = a.getDimensionPixelSize(at, borderWidth);
                at = index(sorted, ids[3]);
                if (at >= 0 && a.hasValue(at)) {
                    radius = a.getDimension(at, 0);
                    mRadiusAdjustBounds = false;
                }
                at = index(sorted, ids[4]);
                if (at >= 0 && a.hasValue(at)) mRadiusAdjustBounds = a.getBoolean(at, true);
            } finally {
                a.recycle();
            }
        }
        mBackground.setColor(fill);
        mBackground.setStroke(borderWidth, border);
        mBackground.setCornerRadius(radius);
        setBackground(mBackground);
    }

    private static int index(int[] sorted, int id) {
        if (id == 0) return -1;
        return Arrays.binarySearch(sorted, id);
    }

    private static ColorStateList color(TypedArray a, int[] sorted, int id) {
        int at = index(sorted, id);
        return at >= 0 && a.hasValue(at) ? a.getColorStateList(at) : null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mRadiusAdjustBounds) {
            mBackground.setCornerRadius(Math.min(w, h) / 2f);
        }
    }
}
