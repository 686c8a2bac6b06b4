/*
 * Gives the app's generated resource ids the library's own names, so widget code can read its
 * attributes without naming the app's R class; each int constant is an index into the int array
 * declared just above it.
 */
package com.quanenix.lib;

import com.lorvoto.txhui.R;

/**
 * The attributes of this library's widgets (declared in res/values/lib.xml), under the names the
 * widgets read them by.
 */
public final class Styleable {

    public static final int[] ExpandableGridView = R.styleable.ExpandableGridView;
    /**
     * The generated name carries an android_ prefix because the attribute is the platform's own;
     * here the prefix is dropped, and the four lines below do the same.
     */
    public static final int ExpandableGridView_horizontalSpacing = R.styleable.ExpandableGridView_android_horizontalSpacing;
    public static final int ExpandableGridView_verticalSpacing = R.styleable.ExpandableGridView_android_verticalSpacing;
    public static final int ExpandableGridView_stretchMode = R.styleable.ExpandableGridView_android_stretchMode;
    public static final int ExpandableGridView_columnWidth = R.styleable.ExpandableGridView_android_columnWidth;
    public static final int ExpandableGridView_numColumns = R.styleable.ExpandableGridView_android_numColumns;

    /**
     * This is an attribute id rather than an index into an array.
     */
    public static final int gifViewStyle = R.attr.gifViewStyle;
    public static final int[] GifView = R.styleable.GifView;
    public static final int GifView_gif = R.styleable.GifView_gif;
    public static final int GifView_paused = R.styleable.GifView_paused;

    public static final int[] HorizontalProgressBar = R.styleable.HorizontalProgressBar;
    public static final int HorizontalProgressBar_reachedColor = R.styleable.HorizontalProgressBar_reachedColor;
    /**
     * textSize and textColor are platform attributes, while the other HorizontalProgressBar
     * entries are the library's own.
     */
    public static final int HorizontalProgressBar_textSize = R.styleable.HorizontalProgressBar_android_textSize;
    public static final int HorizontalProgressBar_textColor = R.styleable.HorizontalProgressBar_android_textColor;
    public static final int HorizontalProgressBar_unreachedColor = R.styleable.HorizontalProgressBar_unreachedColor;
    public static final int HorizontalProgressBar_reachedHeight = R.styleable.HorizontalProgressBar_reachedHeight;
    public static final int HorizontalProgressBar_unreachedHeight = R.styleable.HorizontalProgressBar_unreachedHeight;
    public static final int HorizontalProgressBar_textGap = R.styleable.HorizontalProgressBar_textGap;
    public static final int HorizontalProgressBar_textVisibility = R.styleable.HorizontalProgressBar_textVisibility;

    /**
     * The private constructor prevents instances, so only the constants are used.
     */
    private Styleable() {
    }
}
