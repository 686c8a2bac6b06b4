package com.lorvoto.txhui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorvoto.txhui.activity.fragment.MeAnnounceFragment;

/**
 * MeAnnounceActivity's two pages of the user's applications to notices: all of them (type 0) and
 * the accepted ones (type 1).
 */
class MeAnnouncePagerAdapter extends FragmentPagerAdapter {

    MeAnnouncePagerAdapter(MeAnnounceActivity activity, FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return MeAnnounceFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
