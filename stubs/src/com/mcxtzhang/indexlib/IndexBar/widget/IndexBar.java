/*
 * Stand-in for SuspensionIndexBar (com.mcxtzhang.indexlib, not served by any registry here):
 * the vertical index (A-Z and #, or the rows' own tags with setNeedRealIndex(true)). Touching a
 * letter shows it in the hint view and scrolls the list to the first row with that tag.
 */
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.helper.IIndexBarDataHelper;
import com.mcxtzhang.indexlib.IndexBar.helper.IndexBarDataHelperImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndexBar extends View {
    private static final String[] DEFAULT_INDEX = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final List<String> mIndexDatas = new ArrayList<>(Arrays.asList(DEFAULT_INDEX));
    private final IIndexBarDataHelper mDataHelper = new IndexBarDataHelperImpl();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private boolean isNeedRealIndex;
    private LinearLayoutManager mLayoutManager;
    private TextView mPressedShowTextView;
    private int mHeaderViewCount;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#666666"));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public IIndexBarDataHelper getDataHelper() {
        return mDataHelper;
    }

    /** The view that shows the letter under the finger while the bar is touched. */
    public IndexBar setmPressedShowTextView(TextView pressedShowTextView) {
        mPressedShowTextView = pressedShowTextView;
        return this;
    }

    /** true shows only the tags the rows have, in row order, instead of A-Z and #. */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        initIndexDatas();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    /** Adapter rows before the first row of the data (their positions are skipped). */
    public IndexBar setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    /**
     * The rows of the list, in adapter order. Rows that need pinyin get their pinyin and tag;
     * the order is kept (sort first with getDataHelper().sortSourceDatas).
     */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        mDataHelper.convert(sourceDatas);
        mDataHelper.fillInexTag(sourceDatas);
        initIndexDatas();
        invalidate();
        return this;
    }

    private void initIndexDatas() {
        if (isNeedRealIndex && mSourceDatas != null) {
            mIndexDatas.clear();
            mDataHelper.getSortedIndexDatas(mSourceDatas, mIndexDatas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mIndexDatas.size();
        if (count == 0) {
            return;
        }
        float gap = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) count;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float x = getWidth() / 2f;
        for (int i = 0; i < count; i++) {
            float centerY = getPaddingTop() + gap * i + gap / 2;
            canvas.drawText(mIndexDatas.get(i), x, centerY - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = mIndexDatas.size();
        if (count == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float gap = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) count;
                int index = gap <= 0 ? 0 : (int) ((event.getY() - getPaddingTop()) / gap);
                index = Math.max(0, Math.min(index, count - 1));
                onIndexPressed(mIndexDatas.get(index));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.GONE);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void onIndexPressed(String tag) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(View.VISIBLE);
            mPressedShowTextView.setText(tag);
        }
        if (mLayoutManager == null || mSourceDatas == null) {
            return;
        }
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (tag.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                mLayoutManager.scrollToPositionWithOffset(i + mHeaderViewCount, 0);
                return;
            }
        }
    }
}
