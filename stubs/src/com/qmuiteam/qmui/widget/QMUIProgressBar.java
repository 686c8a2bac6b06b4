/*
 * Stand-in for QMUI Android 1.x (com.qmuiteam.qmui, not served by any registry here): a flat
 * progress bar (value out of 100) and the interface that turns a value into the bar's label.
 */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Keeps the value within 0 to 100 and draws only a flat bar, with no animation and no label;
 * QMUIProgressBarTextGenerator is never called here, while QMUI's bar lets the maximum be set and
 * can show the generated text.
 */
public class QMUIProgressBar extends View {
    private static final int MAX_VALUE = 100;
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mValue;

    public QMUIProgressBar(Context context) {
        this(context, null);
    }

    public QMUIProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackgroundPaint.setColor(Color.rgb(0xE5, 0xE5, 0xE5));
        mProgressPaint.setColor(Color.rgb(0x34, 0x91, 0xFA));
    }

    public int getProgress() {
        return mValue;
    }

    public void setProgress(int progress) {
        mValue = Math.max(0, Math.min(MAX_VALUE, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float r = h / 2f;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        canvas.drawRoundRect(left, top, left + w, top + h, r, r, mBackgroundPaint);
        canvas.drawRoundRect(left, top, left + w * mValue / (float) MAX_VALUE, top + h, r, r, mProgressPaint);
    }

    public interface QMUIProgressBarTextGenerator {
        String generateText(QMUIProgressBar progressBar, int value, int maxValue);
    }
}
