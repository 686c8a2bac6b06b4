/*
 * Resolves the tapped row to its item. While the fragment is attached, it opens StarDetailActivity
 * through startWithAnnounceItem for a ChildStarDetailContent; rows holding anything else do
 * nothing.
 */
package com.lorvoto.txhui.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.lorvoto.txhui.activity.StarDetailActivity;
import com.lorvoto.txhui.bean.ChildStarDetailContent;

/**
 * A tap on a favourite star of MeFavStarFragment opens the star's profile.
 */
class FavStarItemListener implements AdapterView.OnItemClickListener {
    private final MeFavStarFragment fragment;

    FavStarItemListener(MeFavStarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // instanceof is false for null, so a row without an item needs no separate check.
        if (fragment.isAdded() && item instanceof ChildStarDetailContent) {
            StarDetailActivity.startWithAnnounceItem(fragment.getActivity(), (ChildStarDetailContent) item);
        }
    }
}
