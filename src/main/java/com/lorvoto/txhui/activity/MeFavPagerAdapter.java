package com.lorvoto.txhui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.lorvoto.txhui.activity.fragment.MeFavNoticeFragment;
import com.lorvoto.txhui.activity.fragment.MeFavStarFragment;

/**
 * The two pages of MeFavActivity: the favourite child stars (page 0, the one the header's edit
 * button acts on, handed to the activity as favStarFragment) and the favourite notices (page 1).
 */
class MeFavPagerAdapter extends FragmentPagerAdapter {
    private final MeFavActivity activity;

    MeFavPagerAdapter(MeFavActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new MeFavStarFragment() : new MeFavNoticeFragment();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        if (position == 0) {
            activity.favStarFragment = (MeFavStarFragment) fragment;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
