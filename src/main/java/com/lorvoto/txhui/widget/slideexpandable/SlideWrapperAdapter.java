package com.lorvoto.txhui.widget.slideexpandable;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lorvoto.txhui.R;

/**
 * The adapter a SlideExpandableListView shows its adapter through: in each row, a tap on the view
 * with id expandable_toggle_button slides the view with id expandable open or shut.
 */
class SlideWrapperAdapter extends AbstractSlideExpandableListAdapter {

    SlideWrapperAdapter(ListAdapter adapter, ListView listView, byte marker) {
        super(adapter, listView);
    }

    @Override
    public View getClickableView(View wrapped) {
        return wrapped.findViewById(R.id.expandable_toggle_button);
    }

    @Override
    public View getExpandableView(View wrapped) {
        return wrapped.findViewById(R.id.expandable);
    }
}
