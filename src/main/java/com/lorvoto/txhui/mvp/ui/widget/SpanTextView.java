package com.lorvoto.txhui.mvp.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

/**
 * TextView that colours or resizes parts of the text it already shows. Call these after setText;
 * each call keeps the spans set before it.
 */
public class SpanTextView extends AppCompatTextView {

    public SpanTextView(Context context) {
        super(context);
    }

    public SpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Colours from start to the end of the text. */
    public void setSpanColor(int start, int color) {
        setSpanColor(start, length(), color);
    }

    /** Colours the characters from start up to end (exclusive). */
    public void setSpanColor(int start, int end, int color) {
        SpannableString text = new SpannableString(getText());
        int from = Math.max(0, Math.min(start, text.length()));
        int to = Math.max(from, Math.min(end, text.length()));
        text.setSpan(new ForegroundColorSpan(color), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }

    /** Colours every occurrence of part. */
    public void setSpanColor(String part, int color) {
        SpannableString text = new SpannableString(getText());
        for (int i : occurrences(text.toString(), part)) {
            text.setSpan(new ForegroundColorSpan(color), i, i + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }

    /** Sets every occurrence of part to size pixels. */
    public void setSpanSize(String part, int size) {
        SpannableString text = new SpannableString(getText());
        for (int i : occurrences(text.toString(), part)) {
            text.setSpan(new AbsoluteSizeSpan(size), i, i + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }

    /** Marks every occurrence of a search keyword in color. */
    public void highlight(String keyword, int color) {
        setSpanColor(keyword, color);
    }

    private static int[] occurrences(String text, String part) {
        if (TextUtils.isEmpty(part)) {
            return new int[0];
        }
        int count = 0;
        int[] found = new int[text.length()];
        int i = text.indexOf(part);
        while (i >= 0) {
            found[count++] = i;
            i = text.indexOf(part, i + part.length());
        }
        int[] result = new int[count];
        System.arraycopy(found, 0, result, 0, count);
        return result;
    }
}
