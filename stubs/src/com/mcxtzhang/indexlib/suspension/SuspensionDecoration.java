/*
 * Stand-in for SuspensionIndexBar (com.mcxtzhang.indexlib, not served by any registry here):
 * a RecyclerView decoration drawing a title bar above the first row of each section (rows
 * whose suspension tag differs from the row before), plus the current section's title pinned
 * at the top, pushed up by the next one.
 */
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private List<? extends ISuspensionInterface> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    private final int mTextPadding;
    private int mTitleHeight;
    private int mColorTitleBg = Color.parseColor("#FFDFDFDF");
    private int mColorTitleFont = Color.parseColor("#FF999999");
    private int mHeaderViewCount;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, dm);
        mTextPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, dm);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
    }

    public SuspensionDecoration setmTitleHeight(int titleHeight) {
        mTitleHeight = titleHeight;
        return this;
    }

    public SuspensionDecoration setColorTitleBg(int colorTitleBg) {
        mColorTitleBg = colorTitleBg;
        return this;
    }

    public SuspensionDecoration setTitleFontSize(int titleFontSize) {
        mPaint.setTextSize(titleFontSize);
        return this;
    }

    public SuspensionDecoration setColorTitleFont(int colorTitleFont) {
        mColorTitleFont = colorTitleFont;
        return this;
    }

    /** Adapter rows before the first row of the data (they get no title). */
    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        return this;
    }

    /** The data row at an adapter position, or null for headers and positions past the data. */
    private ISuspensionInterface rowAt(int adapterPosition) {
        int position = adapterPosition - mHeaderViewCount;
        if (mDatas == null || position < 0 || position >= mDatas.size()) {
            return null;
        }
        return mDatas.get(position);
    }

    private boolean startsSection(int adapterPosition) {
        ISuspensionInterface row = rowAt(adapterPosition);
        if (row == null || !row.isShowSuspension() || row.getSuspensionTag() == null) {
            return false;
        }
        ISuspensionInterface previous = rowAt(adapterPosition - 1);
        return previous == null || !row.getSuspensionTag().equals(previous.getSuspensionTag());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (startsSection(parent.getChildAdapterPosition(view))) {
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsSection(position)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, bottom - mTitleHeight, right, bottom, rowAt(position).getSuspensionTag());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        ISuspensionInterface row = rowAt(first);
        if (row == null || !row.isShowSuspension() || row.getSuspensionTag() == null) {
            return;
        }
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(first);
        int top = parent.getPaddingTop();
        if (holder != null && startsSection(first + 1)
                && holder.itemView.getBottom() - top < mTitleHeight) {
            // the next section's title pushes this one up
            top = holder.itemView.getBottom() - mTitleHeight;
        }
        drawTitle(c, parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                top + mTitleHeight, row.getSuspensionTag());
    }

    private void drawTitle(Canvas c, int left, int top, int right, int bottom, String tag) {
        mPaint.setColor(mColorTitleBg);
        c.drawRect(left, top, right, bottom, mPaint);
        mPaint.setColor(mColorTitleFont);
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        c.drawText(tag, left + mTextPadding, top + (bottom - top) / 2f + mBounds.height() / 2f, mPaint);
    }
}
