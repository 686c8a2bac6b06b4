/*
 * Serves a ViewPager from a list of fragments: getItem returns the fragment at the given position,
 * and getCount returns the list size.
 */
package com.quanenix.lib.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentViewPagerAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> fragments;

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	protected FragmentViewPagerAdapter() {
		super(null);
	}

}
