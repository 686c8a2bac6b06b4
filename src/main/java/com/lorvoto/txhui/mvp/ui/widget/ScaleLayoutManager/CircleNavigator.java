/*
 * Draws a centred row of equal dots, then one more dot on top in the selected colour. The
 * indicator calls onPageScrolled and onPageSelected. These fold the pager position into a dot
 * index with a modulo and store it with the drag fraction. onDraw places the selected dot at index
 * plus fraction. Measurement depends only on the dot count, radius, spacing and padding, so
 * setCircleCount both remeasures and redraws.
 */
package com.lorvoto.txhui.mvp.ui.widget.ScaleLayoutManager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * MagicIndicator navigator drawing one dot per page, the current page's dot in the selected
 * colour. With follow-touch on, the selection slides along while a page is dragged; off, it moves
 * only when a page is selected.
 */
public class CircleNavigator extends View implements IPagerNavigator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int radius;
    private final int spacing;
    private int circleCount;
    private int normalCircleColor = Color.LTGRAY;
    private int selectedCircleColor = Color.DKGRAY;
    private boolean followTouch = true;
    private int currentIndex;
    private float currentOffset;

    public CircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Radius of 3 dp and gap of 8 dp, for example 6 px and 16 px at density 2.
        radius = Math.round(3 * density);
        spacing = Math.round(8 * density);
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        requestLayout();
        invalidate();
    }

    public void setNormalCircleColor(int color) {
        normalCircleColor = color;
        invalidate();
    }

    public void setSelectedCircleColor(int color) {
        selectedCircleColor = color;
        invalidate();
    }

    public boolean isFollowTouch() {
        return followTouch;
    }

    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at density 2: five dots need 5 * 12 + 4 * 16 = 124 px plus padding. resolveSize
        // lets the parent's spec cap or fix that size.
        int width = circleCount * radius * 2 + Math.max(0, circleCount - 1) * spacing + getPaddingLeft() + getPaddingRight();
        int height = radius * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (circleCount == 0) {
            return;
        }
        float content = circleCount * radius * 2 + (circleCount - 1) * spacing;
        // Centres the row in whatever width the parent gave, then steps to the first dot's centre.
        float startX = (getWidth() - content) / 2f + radius;
        float centerY = getHeight() / 2f;
        paint.setColor(normalCircleColor);
        for (int i = 0; i < circleCount; i++) {
            canvas.drawCircle(startX + i * (radius * 2 + spacing), centerY, radius, paint);
        }
        paint.setColor(selectedCircleColor);
        // The fraction moves the selected dot between two dots. The cap keeps it on the last dot
        // while dragging from the last page towards the next one.
        float selected = Math.min(currentIndex + currentOffset, circleCount - 1);
        canvas.drawCircle(startX + selected * (radius * 2 + spacing), centerY, radius, paint);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (followTouch && circleCount > 0) {
            // The modulo maps pager positions beyond the dot count back onto the dots: with 3
            // dots, position 4 gives dot 1.
            currentIndex = position % circleCount;
            currentOffset = positionOffset;
            invalidate();
        }
    }

    public void onPageSelected(int position) {
        if (circleCount > 0) {
            currentIndex = position % circleCount;
            // Selection snaps fully onto the dot and drops any drag fraction.
            currentOffset = 0;
            invalidate();
        }
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onAttachToMagicIndicator() {
    }

    public void onDetachFromMagicIndicator() {
    }

    /**
     * Only redraws; a changed count needs setCircleCount to remeasure.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }
}
