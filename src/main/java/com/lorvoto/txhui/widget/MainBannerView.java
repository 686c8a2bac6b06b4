/*
 * Builds a ViewPager and a dot indicator inside the frame in setup, which has to run before
 * setData or auto scroll because both use the pager. setData copies the ads into the list the
 * adapter reads, rebuilds every page and resets the dots. Each page comes from a new instance of
 * the chosen holder class. Auto scroll posts one runnable on the view's handler; the autoScroll
 * flag, touches, and attaching to or detaching from the window decide when it is queued or
 * removed.
 */
package com.lorvoto.txhui.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorvoto.txhui.bean.Banner;
import com.quanenix.lib.widget.banner.view.holder.BannerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's banner: the ads' pictures in a pager with page dots, turning to the next page
 * every few seconds while auto scroll is on (back to the first after the last; a finger on the
 * banner holds it). A tap on a picture hands its ad to the click listener.
 */
public class MainBannerView extends FrameLayout {

    /**
     * Milliseconds between page turns, and also the wait after a finger lifts.
     */
    static final long SCROLL_INTERVAL = 4000;

    private ViewPager pager;
    private ViewPagerChangeView indicator;
    /**
     * Any class set here needs a no-argument constructor, because instantiateItem builds it by
     * reflection.
     */
    private Class<? extends BannerViewHolder> holderClass = BannerViewHolder.class;
    private OnBannerClickListener bannerClickListener;
    /**
     * Refilled in place by setData, so the caller's list is not kept and later changes to it don't
     * show.
     */
    private final List<Banner> banners = new ArrayList<Banner>();
    private boolean autoScroll;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            int count = banners.size();
            // With 0 or 1 ads nothing turns; with 3 ads the pages go 0, 1, 2, 0 because the modulo
            // wraps the last page to the first.
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            }
            // Reposts itself, so it keeps running until removeCallbacks, even while there are too
            // few ads to turn.
            postDelayed(this, SCROLL_INTERVAL);
        }
    };

    public MainBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the pager and its dots; call it once before the other methods.
     */
    public void setup() {
        Context context = getContext();
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new ViewPagerChangeView(context, null);
        // 6 dp above and below the dots, e.g. 18 px at density 3.
        int padding = Math.round(6 * getResources().getDisplayMetrics().density);
        indicator.setPadding(0, padding, 0, padding);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Keeps the highlighted dot in step with the page, whether it was turned by a finger or by
        // nextPage.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentPage(position);
            }
        });
        pager.setAdapter(new BannerAdapter());
    }

    /**
     * The holder each page is shown with.
     */
    public void setHolderClass(Class<? extends BannerViewHolder> holderClass) {
        this.holderClass = holderClass;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.bannerClickListener = listener;
    }

    /**
     * Shows these ads from the first one.
     */
    public void setData(List<Banner> data) {
        banners.clear();
        if (data != null) {
            banners.addAll(data);
        }
        // Because getItemPosition answers POSITION_NONE, this drops every page and builds them
        // again from the new list.
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        indicator.setPageCount(banners.size());
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removed first so repeated calls leave a single pending turn rather than several that
        // would turn pages faster.
        removeCallbacks(nextPage);
        postDelayed(nextPage, SCROLL_INTERVAL);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(nextPage);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // No turn while a finger is on the banner; the wait starts again when it lifts.
        if (autoScroll) {
            // Only while autoScroll is on, so lifting a finger never restarts a scroll that
            // stopAutoScroll turned off.
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    removeCallbacks(nextPage);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    startAutoScroll();
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag outlives detaching, since onDetachedFromWindow only removes the runnable, so
        // scrolling resumes when the view is back in a window.
        if (autoScroll) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Keeps the posted turn from running while the view is out of its window.
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    public interface OnBannerClickListener {
        void onBannerClick(Banner banner);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final Banner banner = banners.get(position);
            BannerViewHolder holder;
            try {
                // A new holder for each page; a holder class without a usable no-argument
                // constructor fails here with IllegalStateException.
                holder = holderClass.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot make a " + holderClass.getName(), e);
            }
            View page = holder.createView(container.getContext());
            holder.bind(banner.image);
            // The banner is captured for each page, so a tap reports that page's ad; the listener
            // is read at tap time, so one set later still gets the taps.
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerClickListener != null) {
                        bannerClickListener.onBannerClick(banner);
                    }
                }
            });
            // The page view itself is returned as the key object, which is why isViewFromObject
            // compares by identity and destroyItem casts it back to a View.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // New data: every page is made again.
            return POSITION_NONE;
        }
    }
}
