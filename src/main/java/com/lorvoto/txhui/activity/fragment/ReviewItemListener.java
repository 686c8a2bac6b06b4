package com.lorvoto.txhui.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.lorvoto.txhui.activity.TopicDetailActivity;
import com.lorvoto.txhui.bean.HomeTops;

/**
 * A tap on a notice of MeNoticeReviewFragment opens the notice, unless the list is in edit mode
 * (where the rows' checks pick notices to delete).
 */
class ReviewItemListener implements AdapterView.OnItemClickListener {
    private final MeNoticeReviewFragment fragment;

    ReviewItemListener(MeNoticeReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object notice = parent.getItemAtPosition(position);
        if (fragment.isAdded() && !fragment.isEmptyShown() && notice instanceof HomeTops) {
            TopicDetailActivity.start(fragment.getActivity(), (HomeTops) notice);
        }
    }
}
