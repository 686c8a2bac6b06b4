/*
 * Draws a ProgressBar as one horizontal line broken by a percentage label: a reached segment left
 * of the label, the label itself, then an unreached segment to the right. The constructor sets dp
 * and sp defaults, replaces them with any attribute values, and sets the shared Paint's text size.
 * onSizeChanged stores drawWidth, the width inside the horizontal padding, which onDraw uses to
 * place every part. One Paint serves lines and text alike, so its color and stroke width are set
 * before each drawing call.
 */
package com.quanenix.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.quanenix.lib.Styleable;

/**
 * 带进度条的水平ProgressBar
 */
public class HorizontalProgressBar extends ProgressBar {

    /**
     * Also used as the default reached color, so bar and label share a color unless set.
     */
    protected static final int DEFAULT_TEXT_COLOR = 0XFFFC00D1;
    protected static final int DEFAULT_COLOR_UNREACHED_COLOR = 0xFFd3d6da;
    protected static final int DEFAULT_HEIGHT_REACHED_PROGRESS_BAR = 2;
    protected static final int DEFAULT_HEIGHT_UNREACHED_PROGRESS_BAR = 2;
    protected static final int DEFAULT_SIZE_TEXT = 11;
    protected static final int DEFAULT_PADDING_TEXT = 10;

    protected Paint paint = new Paint();

    // color
    protected int reachedColor = DEFAULT_TEXT_COLOR;
    protected int textColor = DEFAULT_TEXT_COLOR;
    protected int unreachedColor = DEFAULT_COLOR_UNREACHED_COLOR;

    // dimen
    protected int reachedHeight;
    protected int unreachedHeight;
    protected int textSize;
    protected int textGap;
    protected int drawWidth;

    // state
    protected boolean showText;

    public HorizontalProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                DEFAULT_SIZE_TEXT, getResources().getDisplayMetrics());
        textGap = dpToPx(DEFAULT_PADDING_TEXT);
        reachedHeight = dpToPx(DEFAULT_HEIGHT_REACHED_PROGRESS_BAR);
        unreachedHeight = dpToPx(DEFAULT_HEIGHT_UNREACHED_PROGRESS_BAR);
        showText = true;
        setHorizontalScrollBarEnabled(true);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, Styleable.HorizontalProgressBar);
        reachedColor = ta.getColor(Styleable.HorizontalProgressBar_reachedColor, DEFAULT_TEXT_COLOR);
        textSize = (int) ta.getDimension(Styleable.HorizontalProgressBar_textSize, textSize);
        // Defaults to the resolved reached color, so the label follows the bar unless given its
        // own color.
        textColor = ta.getColor(Styleable.HorizontalProgressBar_textColor, reachedColor);
        unreachedColor = ta.getColor(Styleable.HorizontalProgressBar_unreachedColor, DEFAULT_COLOR_UNREACHED_COLOR);
        reachedHeight = (int) ta.getDimension(Styleable.HorizontalProgressBar_reachedHeight, reachedHeight);
        unreachedHeight = (int) ta.getDimension(Styleable.HorizontalProgressBar_unreachedHeight, unreachedHeight);
        textGap = (int) ta.getDimension(Styleable.HorizontalProgressBar_textGap, textGap);
        int textVisible = ta.getInt(Styleable.HorizontalProgressBar_textVisibility, 0);
        // Any nonzero textVisibility hides the label; 0 or an absent attribute shows it.
        if (textVisible != 0) {
            showText = false;
        }
        ta.recycle();
        paint.setTextSize(textSize);
        paint.setColor(reachedColor);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Unless the height is exact, it becomes the taller of the two bars and the text, plus
        // vertical padding. Ascent is negative, so the text's height is descent less ascent.
        if (heightMode != MeasureSpec.EXACTLY) {
            float textHeight = paint.descent() - paint.ascent();
            int newHeight = (int) (Math.max(Math.max(reachedHeight, unreachedHeight), Math.abs(textHeight)) + getPaddingTop() + getPaddingBottom());
            // Made exact so ProgressBar keeps the computed height: bars of 4 px, text 30 px tall
            // and padding 5 and 5 give 40.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // The origin moves to the left padding and the vertical centre, so every line is drawn at
        // y 0.
        canvas.translate(getPaddingLeft(), getHeight() / 2);
        boolean drawUnreached = true;
        // The x where the label starts, truncated to whole pixels: progress 30 of 100 across 500
        // gives 150.
        float progress = (int) ((getProgress() * 1.0f / getMax()) * drawWidth);
        // The label shows getProgress() itself with a percent sign, not its ratio to getMax().
        String text = getProgress() + "%";
        float textWidth = paint.measureText(text);
        // ascent is negative, so this half sum used as a negated baseline centres the text on y 0.
        float textOffset = (paint.descent() + paint.ascent()) / 2;
        // Near the end the label is pinned so its right edge meets drawWidth, and the unreached
        // line is dropped: width 500, x 480, label 40 gives x 460.
        if (progress + textWidth > drawWidth) {
            progress = drawWidth - textWidth;
            drawUnreached = false;
        }
        // The reached line stops half a gap before the label and is skipped when that is at or
        // below 0, as at 0% with a gap of 20.
        float endX = progress - textGap / 2;
        if (endX > 0) {
            paint.setColor(reachedColor);
            paint.setStrokeWidth(reachedHeight);
            canvas.drawLine(0, 0, endX, 0, paint);
        }
        if (showText) {
            paint.setColor(textColor);
            canvas.drawText(text, progress, -textOffset, paint);
        }
        if (drawUnreached) {
            // Starts half a gap after the label: x 150, label 40 and gap 20 give 200.
            float unreachedStartX = textGap / 2 + progress + textWidth;
            paint.setColor(unreachedColor);
            paint.setStrokeWidth(unreachedHeight);
            canvas.drawLine(unreachedStartX, 0, drawWidth, 0, paint);
        }
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        drawWidth = w - getPaddingRight() - getPaddingLeft();
    }

    private int dpToPx(int dp) {
        // Converts using display density and truncates, so 2 dp at density 1.5 gives 3 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

}
