/*
 * Resolves the tapped row to its item. While the fragment is attached, it passes a HomeTops notice
 * to TopicDetailActivity.start with the host activity; any other item is ignored.
 */
package com.lorvoto.txhui.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.lorvoto.txhui.activity.TopicDetailActivity;
import com.lorvoto.txhui.bean.HomeTops;

/**
 * A tap on a favourite notice of MeFavNoticeFragment opens the notice.
 */
class FavNoticeListListener implements AdapterView.OnItemClickListener {
    private final MeFavNoticeFragment fragment;

    FavNoticeListListener(MeFavNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // isAdded is checked first so that getActivity is not called on a detached fragment.
        if (fragment.isAdded() && item instanceof HomeTops) {
            TopicDetailActivity.start(fragment.getActivity(), (HomeTops) item);
        }
    }
}
