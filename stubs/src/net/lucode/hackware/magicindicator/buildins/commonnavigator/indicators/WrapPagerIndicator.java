/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by any registry
 * here): a filled round-ended box wrapped round the selected title's text, sliding between
 * titles as the pager scrolls.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public class WrapPagerIndicator extends View implements IPagerIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mVerticalPadding;
    private final int mHorizontalPadding;
    private List<PositionData> mPositionDataList;
    private int mFillColor;
    private int mPosition;
    private float mOffset;

    public WrapPagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mVerticalPadding = (int) (6 * density + 0.5f);
        mHorizontalPadding = (int) (10 * density + 0.5f);
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setFillColor(int fillColor) {
        mFillColor = fillColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        int last = mPositionDataList.size() - 1;
        PositionData current = mPositionDataList.get(Math.min(Math.max(mPosition, 0), last));
        PositionData next = mPositionDataList.get(Math.min(Math.max(mPosition + 1, 0), last));
        mRect.left = lerp(current.mContentLeft, next.mContentLeft) - mHorizontalPadding;
        mRect.right = lerp(current.mContentRight, next.mContentRight) + mHorizontalPadding;
        mRect.top = current.mContentTop - mVerticalPadding;
        mRect.bottom = current.mContentBottom + mVerticalPadding;
        // The radius here is always half the box height, and the edges move linearly. The
        // library's WrapPagerIndicator also takes a fixed radius through setRoundRadius, plus
        // start and end interpolators.
        float radius = mRect.height() / 2;
        mPaint.setColor(mFillColor);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }

    private float lerp(int from, int to) {
        return from + (to - from) * mOffset;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // The library leaves this method empty and places the box from onPageScrolled alone; this
        // stub also moves the box here when no scroll offset is pending.
        if (mOffset == 0f) {
            mPosition = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
        invalidate();
    }
}
