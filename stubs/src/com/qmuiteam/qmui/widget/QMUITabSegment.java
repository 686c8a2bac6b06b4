/*
 * Stand-in for QMUI Android 1.x (com.qmuiteam.qmui, not served by any registry here): a row of tabs
 * bound to a ViewPager (titles from its adapter; a tap selects the page, a page change selects the
 * tab), with an optional indicator line under (or over) the selected tab.
 */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * Only MODE_FIXED is defined here, and any other mode value sizes tabs by their content with the
 * scroll-mode gap between them. Tabs come only from the pager adapter's titles, because addTab is
 * private, unlike QMUI, which also has MODE_SCROLLABLE and a public addTab.
 */
public class QMUITabSegment extends HorizontalScrollView {
    public static final int MODE_FIXED = 1;

    private final TabsLayout mTabs;
    private int mMode = MODE_FIXED;
    private boolean mHasIndicator = true;
    private boolean mIndicatorTop;
    private boolean mIndicatorWidthAdjustContent = true;
    private int mNormalColor = Color.rgb(0x66, 0x66, 0x66);
    private int mSelectedColor = Color.rgb(0x34, 0x91, 0xFA);
    private int mItemSpaceInScrollMode;
    private int mSelected = -1;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mPageListener;

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mTabs = new TabsLayout(context);
        addView(mTabs, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setHasIndicator(boolean hasIndicator) {
        mHasIndicator = hasIndicator;
        mTabs.invalidate();
    }

    public void setIndicatorPosition(boolean isIndicatorTop) {
        mIndicatorTop = isIndicatorTop;
        mTabs.invalidate();
    }

    public void setIndicatorWidthAdjustContent(boolean indicatorWidthFollowContent) {
        mIndicatorWidthAdjustContent = indicatorWidthFollowContent;
        mTabs.invalidate();
    }

    public void setMode(int mode) {
        mMode = mode;
        applyMode();
    }

    public void setDefaultNormalColor(int color) {
        mNormalColor = color;
        updateColors();
    }

    public void setDefaultSelectedColor(int color) {
        mSelectedColor = color;
        updateColors();
    }

    public void setItemSpaceInScrollMode(int itemSpaceInScrollMode) {
        mItemSpaceInScrollMode = itemSpaceInScrollMode;
        applyMode();
    }

    /**
     * Tabs are built once from the adapter's titles at this call. Later changes to the adapter's
     * data are not followed here, as they are in QMUI's version.
     */
    public void setupWithViewPager(final ViewPager viewPager, boolean useAdapterTitle) {
        if (mViewPager != null && mPageListener != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        if (useAdapterTitle && adapter != null) {
            mTabs.removeAllViews();
            mSelected = -1;
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                addTab(title == null ? "" : title);
            }
            applyMode();
        }
        mPageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        };
        viewPager.addOnPageChangeListener(mPageListener);
        select(viewPager.getCurrentItem());
    }

    private void addTab(CharSequence title) {
        final int index = mTabs.getChildCount();
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setTextColor(mNormalColor);
        int padding = QMUIDisplayHelper.dp2px(getContext(), 12);
        tab.setPadding(padding, 0, padding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(index);
                }
                select(index);
            }
        });
        mTabs.addView(tab);
    }

    private void applyMode() {
        boolean fixed = mMode == MODE_FIXED;
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            LinearLayout.LayoutParams lp = fixed
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (!fixed && i > 0) {
                lp.leftMargin = mItemSpaceInScrollMode;
            }
            mTabs.getChildAt(i).setLayoutParams(lp);
        }
        mTabs.requestLayout();
    }

    /**
     * A selection here notifies no listener, unlike QMUI, whose tab-selected listeners hear each
     * change.
     */
    private void select(int index) {
        if (index < 0 || index >= mTabs.getChildCount()) {
            return;
        }
        mSelected = index;
        updateColors();
        final View tab = mTabs.getChildAt(index);
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
            }
        });
    }

    private void updateColors() {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            ((TextView) mTabs.getChildAt(i)).setTextColor(i == mSelected ? mSelectedColor : mNormalColor);
        }
        mTabs.invalidate();
    }

    private class TabsLayout extends LinearLayout {
        private final Paint mPaint = new Paint();

        TabsLayout(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (!mHasIndicator || mSelected < 0 || mSelected >= getChildCount()) {
                return;
            }
            TextView tab = (TextView) getChildAt(mSelected);
            float left = tab.getLeft();
            float right = tab.getRight();
            if (mIndicatorWidthAdjustContent) {
                float text = tab.getPaint().measureText(tab.getText().toString());
                float centre = (left + right) / 2f;
                left = centre - text / 2f;
                right = centre + text / 2f;
            }
            int height = QMUIDisplayHelper.dp2px(getContext(), 2);
            float top = mIndicatorTop ? 0 : getHeight() - height;
            mPaint.setColor(mSelectedColor);
            canvas.drawRect(left, top, right, top + height, mPaint);
        }
    }
}
