/*
 * Fills a child-star tab's grid from a stored list. onListLoaded copies the list into the
 * fragment's contents, runs CalendarConfig.apply over them and hands them to the adapter;
 * onDataLoaded ignores single objects.
 */
package com.lorvoto.txhui.activity.fragment;

import com.lorvoto.txhui.bean.ChildStarDetailContent;
import com.lorvoto.txhui.config.CalendarConfig;
import com.lorvoto.txhui.storage.DataListener;

import java.util.List;

/**
 * The stars a child-star tab kept from its last first page: shown until the server answers.
 */
class ChildStarCacheCallback implements DataListener {

    private final ChildStarHomeFragment fragment;

    ChildStarCacheCallback(ChildStarHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataLoaded(Object data) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onListLoaded(List list) {
        // The cache only fills an empty grid. If the server's page arrived first, contents is no
        // longer empty, the stored list is dropped, and rows are never doubled.
        if (list == null || list.isEmpty() || !fragment.isAdded() || !fragment.contents.isEmpty()) {
            return;
        }
        fragment.contents.addAll((List<ChildStarDetailContent>) list);
        CalendarConfig.apply(fragment.contents);
        fragment.adapter.setData(fragment.contents);
    }
}
