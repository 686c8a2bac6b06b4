/*
 * Looks up the tapped row's item through the list view. When the fragment is still attached and
 * the item is an application, it passes it to TopicDetailActivity.start with the fragment's
 * activity.
 */
package com.lorvoto.txhui.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.lorvoto.txhui.activity.TopicDetailActivity;
import com.lorvoto.txhui.bean.UserApplys;

/**
 * A tap on one of the user's applications in MeAnnounceFragment opens the notice applied to.
 */
class AnnounceItemClickListener implements AdapterView.OnItemClickListener {
    private final MeAnnounceFragment fragment;

    AnnounceItemClickListener(MeAnnounceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object apply = parent.getItemAtPosition(position);
        // isAdded guards getActivity, which is null once the fragment is detached. Rows whose item
        // is not a UserApplys, null included, are ignored.
        if (fragment.isAdded() && apply instanceof UserApplys) {
            TopicDetailActivity.start(fragment.getActivity(), (UserApplys) apply);
        }
    }
}
