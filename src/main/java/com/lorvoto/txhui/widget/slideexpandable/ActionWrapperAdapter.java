package com.lorvoto.txhui.widget.slideexpandable;

import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * The adapter an ActionSlideExpandableListView puts around the caller's, before the slide wrapper
 * goes around it. The list view has no action listener to send its rows' button taps to, so the
 * rows are the caller's as they are.
 */
class ActionWrapperAdapter extends BaseWrapperAdapter {

    ActionWrapperAdapter(ActionSlideExpandableListView owner, ListAdapter adapter, ListView listView) {
        super(adapter, listView);
    }
}
