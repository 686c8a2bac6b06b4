/*
 * Supplies the gallery's pager with one page for each image source, each page built on demand from
 * that source's detail image URL.
 */
package com.lorvoto.txhui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lorvoto.txhui.activity.fragment.GalleryDetailFragment;
import com.lorvoto.txhui.interfaces.DetailImageSource;

import java.util.List;

/**
 * The gallery's pages: one zoomable image (GalleryDetailFragment) for each item.
 */
class GalleryPagerAdapter extends FragmentStatePagerAdapter {

    private final List<DetailImageSource> items;

    GalleryPagerAdapter(GalleryActivity activity, FragmentManager fragmentManager, List<DetailImageSource> items) {
        super(fragmentManager);
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment that holds only the URL; a state pager adapter may
        // destroy pages that are off screen and call this again when they come back.
        return GalleryDetailFragment.newInstance(items.get(position).getDetailImageUrl());
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
