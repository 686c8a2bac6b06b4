/*
 * Builds the page adapter for a StickHeaderViewPager's inner ViewPager from
 * StickHeaderListFragment pages collected by chained calls. It also lets the sticky header ask
 * which list the current page shows. Calls go with, then setFragmentManager and addFragments in
 * either order, then build, which sets the adapter. The adapter reads its pages, count and titles
 * straight from the builder's list. It records each page fragment the FragmentManager hands back,
 * so the header can reach that fragment's list.
 */
package com.lorvoto.txhui.widget.scrollable;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fills a StickHeaderViewPager's pager with list pages:
 * {@code ScrollableBuilder.with(pager).setFragmentManager(fm).addFragments(a, b).build()}.
 * Each page's tab title is the fragment's title.
 */
public class ScrollableBuilder {

    private final StickHeaderViewPager stickHeaderViewPager;
    private FragmentManager fragmentManager;
    /**
     * Holds the pages in the order passed; repeated addFragments calls append, and duplicates are
     * kept.
     */
    private final List<StickHeaderListFragment> fragments = new ArrayList<StickHeaderListFragment>();

    private ScrollableBuilder(StickHeaderViewPager stickHeaderViewPager) {
        this.stickHeaderViewPager = stickHeaderViewPager;
    }

    public static ScrollableBuilder with(StickHeaderViewPager stickHeaderViewPager) {
        return new ScrollableBuilder(stickHeaderViewPager);
    }

    public ScrollableBuilder setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public ScrollableBuilder addFragments(StickHeaderListFragment... fragments) {
        this.fragments.addAll(Arrays.asList(fragments));
        return this;
    }

    public void build() {
        // setFragmentManager must come first; the adapter is given this same list, not a copy.
        stickHeaderViewPager.getViewPager().setAdapter(new PageAdapter(fragmentManager, fragments));
    }

    /**
     * The pages in the order they were added.
     */
    static class PageAdapter extends FragmentPagerAdapter {

        private final List<StickHeaderListFragment> fragments;
        /**
         * Keyed by position: the fragment instance actually in use for that page.
         */
        private final SparseArray<StickHeaderListFragment> attached = new SparseArray<StickHeaderListFragment>();

        PageAdapter(FragmentManager fragmentManager, List<StickHeaderListFragment> fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragments.get(position).getTitle();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass can return a fragment the FragmentManager already holds for this
            // page, for example one restored with the activity, instead of the one getItem gives;
            // that live instance is the one with a view.
            Object item = super.instantiateItem(container, position);
            if (item instanceof StickHeaderListFragment) {
                attached.put(position, (StickHeaderListFragment) item);
            }
            return item;
        }

        /**
         * The list of that page, null before the page has its view.
         */
        View getScrollableView(int position) {
            // Prefers the recorded instance and falls back to the list's fragment; a position past
            // the last page gives null.
            return position < fragments.size()
                    ? attached.get(position, fragments.get(position)).getScrollableView() : null;
        }
    }
}
