package com.lorvoto.txhui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorvoto.txhui.activity.fragment.PaycheckUnpaidFragment;

/**
 * PaycheckActivity's two pages of the fees of the user's notices: the record of those paid
 * (type 1, page 0) and those still to pay (type 0, page 1, each with its pay button).
 */
class PaycheckPagerAdapter extends FragmentPagerAdapter {

    PaycheckPagerAdapter(PaycheckActivity activity, FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return PaycheckUnpaidFragment.newInstance(position == 0 ? 1 : 0);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
