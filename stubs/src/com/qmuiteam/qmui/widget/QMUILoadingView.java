/*
 * Stand-in for QMUI Android 1.x (com.qmuiteam.qmui, not served by any registry here): a loading
 * mark of twelve spokes fading round the circle (drawn still, so no frame loop keeps the main
 * thread busy).
 */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class QMUILoadingView extends View {
    private static final int LINES = 12;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSize;

    public QMUILoadingView(Context context) {
        this(context, null);
    }

    public QMUILoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSize = QMUIDisplayHelper.dp2px(context, 32);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    public void setSize(int size) {
        mSize = size;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mSize, mSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mSize / 2f;
        mPaint.setStrokeWidth(mSize / 12f);
        int alpha = mPaint.getAlpha();
        canvas.save();
        canvas.translate(half, half);
        for (int i = 0; i < LINES; i++) {
            mPaint.setAlpha(255 * (i + 1) / LINES);
            canvas.drawLine(0, -half * 0.45f, 0, -half * 0.9f, mPaint);
            canvas.rotate(360f / LINES);
        }
        canvas.restore();
        mPaint.setAlpha(alpha);
    }
}
