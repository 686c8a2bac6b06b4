package com.lorvoto.txhui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.lorvoto.txhui.activity.fragment.MeNoticeDetailFragment;
import com.lorvoto.txhui.activity.fragment.MeNoticeReviewFragment;

/**
 * NoticeManagerActivity's three pages of the user's notices: those under review (the list whose
 * notices can be picked and deleted, kept as the activity's reviewFragment for its action button
 * and Back), those recruiting (type 1: a tap opens the sign-ups, a long press stops recruiting)
 * and those ended (type 3: a tap opens the notice).
 */
class NoticeManagerPagerAdapter extends FragmentPagerAdapter {
    private final NoticeManagerActivity activity;

    NoticeManagerPagerAdapter(NoticeManagerActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new MeNoticeReviewFragment();
            case 1:
                return MeNoticeDetailFragment.newInstance(1);
            default:
                return MeNoticeDetailFragment.newInstance(3);
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    /** Also hands back a page the fragment manager kept (after a re-creation) without getItem. */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object page = super.instantiateItem(container, position);
        if (page instanceof MeNoticeReviewFragment) {
            activity.reviewFragment = (MeNoticeReviewFragment) page;
        }
        return page;
    }
}
