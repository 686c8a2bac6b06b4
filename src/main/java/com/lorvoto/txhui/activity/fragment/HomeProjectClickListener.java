package com.lorvoto.txhui.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvoto.txhui.activity.NoticeListActivity;
import com.lorvoto.txhui.bean.HomeProject;

/**
 * A tap on one of HomeNoticeFragment's eight categories opens the notices of that category:
 * NoticeListActivity titled with its name, for the type of its place in the grid (1 to 8).
 */
class HomeProjectClickListener implements AdapterView.OnItemClickListener {

    private final HomeNoticeFragment fragment;

    HomeProjectClickListener(HomeNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!fragment.isAdded()) {
            return;
        }
        HomeProject project = (HomeProject) parent.getItemAtPosition(position);
        Intent intent = new Intent(fragment.getActivity(), NoticeListActivity.class);
        intent.putExtra("extra:title", project.name);
        intent.putExtra("extra:type", position + 1);
        fragment.startActivity(intent);
    }
}
