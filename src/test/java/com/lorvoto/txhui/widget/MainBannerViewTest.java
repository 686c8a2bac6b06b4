/*
 * Puts a MainBannerView into a started activity, with LabelHolder pages that tag their view with
 * the image address instead of loading it. The test reads the banner's two children: the ViewPager
 * at index 0 and the dots at index 1. One test moves the main looper on by SCROLL_INTERVAL steps
 * to check that paging wraps, that the dot follows, that stopping holds the page, and that new
 * data resets it. The other taps every page and checks that the listener gets the ad whose image
 * matches that page's tag.
 */
package com.lorvoto.txhui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.lorvoto.txhui.bean.Banner;
import com.quanenix.lib.widget.banner.view.holder.BannerViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainBannerViewTest {

    /** A page that keeps the address it was given, in place of loading the picture. */
    public static class LabelHolder extends BannerViewHolder {
        /**
         * bind can only tag the view after createView has made it, so createView must run first.
         */
        private View view;

        @Override
        public View createView(Context context) {
            view = new View(context);
            return view;
        }

        @Override
        public void bind(String imageUrl) {
            view.setTag(imageUrl);
        }
    }

    private MainBannerView banner;
    private ViewPager pager;
    private ViewPagerChangeView dots;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        banner = new MainBannerView(activity, null);
        // The fixed 300 px height gives the pager a size, so it can lay out pages.
        activity.setContentView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        // setup runs before the holder class is set and before children 0 and 1 are read; the
        // casts below depend on that child order.
        banner.setup();
        banner.setHolderClass(LabelHolder.class);
        pager = (ViewPager) banner.getChildAt(0);
        dots = (ViewPagerChangeView) banner.getChildAt(1);
    }

    @Test
    public void autoScrollTurnsThePagesRoundUntilStopped() {
        banner.setData(ads(3));
        banner.startAutoScroll();
        assertEquals(3, dots.getChildCount());

        // With 3 ads, each interval moves one page and wraps after the last one: 0 to 1, 2, 0,
        // then 1.
        for (int page : new int[]{1, 2, 0, 1}) {
            ShadowLooper.idleMainLooper(MainBannerView.SCROLL_INTERVAL, TimeUnit.MILLISECONDS);
            assertEquals(page, pager.getCurrentItem());
            assertTrue("dot " + page, dots.getChildAt(page).isSelected());
        }

        banner.stopAutoScroll();
        // Three more intervals pass after stopAutoScroll and the page stays at 1, so no scroll is
        // still queued.
        ShadowLooper.idleMainLooper(3 * MainBannerView.SCROLL_INTERVAL, TimeUnit.MILLISECONDS);
        assertEquals(1, pager.getCurrentItem());

        // New data starts again from the first ad.
        banner.setData(ads(2));
        // setData goes back to page 0 and rebuilds the dots for the new count, even though the
        // pager was on page 1.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(2, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isSelected());
    }

    @Test
    public void aTapHandsOnTheAdOfThatPage() {
        final List<Banner> clicked = new ArrayList<Banner>();
        banner.setOnBannerClickListener(new MainBannerView.OnBannerClickListener() {
            @Override
            public void onBannerClick(Banner ad) {
                clicked.add(ad);
            }
        });
        banner.setData(ads(3));
        // Moving to page 1 without animation and then idling lets the pager create the pages on
        // both sides. With 3 ads, all three pages then exist as children.
        pager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();

        assertEquals(3, pager.getChildCount());
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            clicked.clear();
            page.performClick();
            assertEquals(1, clicked.size());
            // bind put the image address in the tag, so a match shows each page hands on its own
            // ad and not the current one.
            assertEquals(page.getTag(), clicked.get(0).image);
        }
    }

    /**
     * Every ad gets distinct ids and images (image0, image1, ...) so a page's tag names exactly
     * one ad.
     */
    private static List<Banner> ads(int count) {
        List<Banner> ads = new ArrayList<Banner>();
        for (int i = 0; i < count; i++) {
            Banner ad = new Banner();
            ad.announceid = "id" + i;
            ad.image = "image" + i;
            ads.add(ad);
        }
        return ads;
    }
}
