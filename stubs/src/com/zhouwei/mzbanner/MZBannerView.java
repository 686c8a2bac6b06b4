/*
 * Stand-in for MZBannerView (com.zhouwei.mzbanner, not served by any registry here): a ViewPager
 * of pages built by the caller's holders, optionally endless (canLoop, also read by name from the
 * layout), turning every few seconds between start() and pause(), with a row of dots for the
 * current page and a click listener told the page's index in the data.
 */
package com.zhouwei.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView<T> extends FrameLayout {
    private static final int LOOP_TIMES = 500;
    /**
     * The turn interval is fixed at three seconds in this stub. MZBannerView uses the same
     * three-second default, but its setDelayedTime can change it.
     */
    private static final int DELAY_MILLIS = 3000;

    private final BannerViewPager mViewPager;
    private final LinearLayout mIndicators;
    private final List<T> mData = new ArrayList<>();
    private MZHolderCreator mHolderCreator;
    private BannerPageClickListener mBannerPageClickListener;
    private final List<ViewPager.OnPageChangeListener> mPageChangeListeners = new ArrayList<>();
    private boolean mCanLoop = true;
    private boolean mRunning;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (!mRunning || getRealCount() <= 1) {
                return;
            }
            int next = mViewPager.getCurrentItem() + 1;
            if (next >= mViewPager.getAdapter().getCount()) {
                next = 0;
            }
            mViewPager.setCurrentItem(next, next != 0);
            postDelayed(this, DELAY_MILLIS);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    /**
     * Only canLoop is read from the layout, found by attribute name. MZBannerView also reads other
     * attributes, such as open_mz_mode and indicatorAlign, which have no effect here.
     */
    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("canLoop".equals(attrs.getAttributeName(i))) {
                    mCanLoop = attrs.getAttributeBooleanValue(i, true);
                }
            }
        }
        // This is a plain full-width ViewPager. MZBannerView, by default (open_mz_mode), shows the
        // neighbouring pages at the sides with a scaling effect.
        mViewPager = new BannerViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicators = new LinearLayout(context);
        mIndicators.setGravity(Gravity.CENTER);
        int pad = dp(8);
        mIndicators.setPadding(pad, pad, pad, pad);
        addView(mIndicators, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (ViewPager.OnPageChangeListener l : new ArrayList<>(mPageChangeListeners)) {
                    l.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int real = toRealPosition(position);
                updateIndicators(real);
                for (ViewPager.OnPageChangeListener l : new ArrayList<>(mPageChangeListeners)) {
                    l.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager.OnPageChangeListener l : new ArrayList<>(mPageChangeListeners)) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public void setPages(List<T> datas, MZHolderCreator mzHolderCreator) {
        mData.clear();
        if (datas != null) {
            mData.addAll(datas);
        }
        mHolderCreator = mzHolderCreator;
        mViewPager.setAdapter(new BannerAdapter());
        mIndicators.removeAllViews();
        for (int i = 0; i < mData.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            mIndicators.addView(dot, lp);
        }
        mViewPager.setCurrentItem(startPosition(), false);
        updateIndicators(0);
    }

    public void start() {
        if (mViewPager.getAdapter() == null || getRealCount() <= 1) {
            return;
        }
        mRunning = true;
        removeCallbacks(mTurn);
        postDelayed(mTurn, DELAY_MILLIS);
    }

    public void pause() {
        mRunning = false;
        removeCallbacks(mTurn);
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicators.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setAllowScroll(boolean allowScroll) {
        mViewPager.mAllowScroll = allowScroll;
    }

    /** Endless paging: past the last page comes the first again. */
    public void setIsCanLoop(boolean canLoop) {
        if (mCanLoop == canLoop) {
            return;
        }
        int real = getCurrentItem();
        mCanLoop = canLoop;
        if (mViewPager.getAdapter() != null) {
            mViewPager.getAdapter().notifyDataSetChanged();
            mViewPager.setCurrentItem(startPosition() + real, false);
        }
    }

    public void setBannerPageClickListener(BannerPageClickListener bannerPageClickListener) {
        mBannerPageClickListener = bannerPageClickListener;
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        mPageChangeListeners.add(onPageChangeListener);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public int getDataCount() {
        return mData.size();
    }

    /** The index in the data of the page on show. */
    public int getCurrentItem() {
        return toRealPosition(mViewPager.getCurrentItem());
    }

    private int getRealCount() {
        return mData.size();
    }

    private boolean looping() {
        return mCanLoop && getRealCount() > 1;
    }

    private int startPosition() {
        return looping() ? getRealCount() * (LOOP_TIMES / 2) : 0;
    }

    private int toRealPosition(int position) {
        int count = getRealCount();
        return count == 0 ? 0 : position % count;
    }

    /**
     * The dots are drawn here as white and half-white circles. MZBannerView draws its indicators
     * from drawable resources.
     */
    private void updateIndicators(int selected) {
        for (int i = 0; i < mIndicators.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
            mIndicators.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return looping() ? getRealCount() * LOOP_TIMES : getRealCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            final int real = toRealPosition(position);
            MZViewHolder<T> holder = mHolderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), real, mData.get(real));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBannerPageClickListener != null) {
                        mBannerPageClickListener.onPageClick(v, real);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private static class BannerViewPager extends ViewPager {
        boolean mAllowScroll = true;

        BannerViewPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return mAllowScroll && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return mAllowScroll && super.onTouchEvent(ev);
        }
    }
}
