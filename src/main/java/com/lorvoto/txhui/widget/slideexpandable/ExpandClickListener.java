/*
 * Toggles one row's expandable view and keeps the adapter's record of open rows in step.
 * expandedPositions marks each open position, while expandedPosition and expandedView track the
 * single row opened last, or -1 and null when there is none. The slide itself comes from
 * AbstractSlideExpandableListAdapter.animateView.
 */
package com.lorvoto.txhui.widget.slideexpandable;

import android.view.View;

/**
 * A tap on a row's toggle: slides its expandable view open or shut. Only one row is open at a
 * time, so opening one shuts the one open before.
 */
class ExpandClickListener implements View.OnClickListener {

    private final AbstractSlideExpandableListAdapter adapter;
    private final View expandableView;
    private final int position;

    ExpandClickListener(AbstractSlideExpandableListAdapter adapter, View expandableView, int position) {
        this.adapter = adapter;
        this.expandableView = expandableView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Drops any animation still set on the view before a new one is chosen.
        expandableView.setAnimation(null);
        // A visible view counts as open, since a collapse ends by making it gone.
        if (expandableView.getVisibility() == View.VISIBLE) {
            adapter.expandedPositions.clear(position);
            if (adapter.expandedPosition == position) {
                adapter.expandedPosition = -1;
                adapter.expandedView = null;
            }
            AbstractSlideExpandableListAdapter.animateView(adapter, expandableView,
                    ExpandCollapseAnimation.COLLAPSE);
            return;
        }
        // Another row is open: its mark is cleared and, if its view is still known, that view
        // slides shut too.
        if (adapter.expandedPosition != -1 && adapter.expandedPosition != position) {
            adapter.expandedPositions.clear(adapter.expandedPosition);
            if (adapter.expandedView != null) {
                AbstractSlideExpandableListAdapter.animateView(adapter, adapter.expandedView,
                        ExpandCollapseAnimation.COLLAPSE);
            }
        }
        // The tracked open row becomes this one, replacing any row shut above.
        adapter.expandedPositions.set(position);
        adapter.expandedPosition = position;
        adapter.expandedView = expandableView;
        AbstractSlideExpandableListAdapter.animateView(adapter, expandableView,
                ExpandCollapseAnimation.EXPAND);
    }
}
