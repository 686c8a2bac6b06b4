package com.lorvoto.txhui.widget.slideexpandable;

import android.graphics.Rect;
import android.view.animation.Animation;

/**
 * When a row has slid open, scrolls the list so that the opened part is in view.
 */
class ExpandAnimationListener implements Animation.AnimationListener {

    private final AbstractSlideExpandableListAdapter adapter;

    ExpandAnimationListener(AbstractSlideExpandableListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (adapter.expandedView == null || adapter.listView == null) {
            return;
        }
        Rect rect = new Rect();
        if (!adapter.expandedView.getGlobalVisibleRect(rect)) {
            return;
        }
        Rect listRect = new Rect();
        adapter.listView.getGlobalVisibleRect(listRect);
        // The part of the opened view below the list's bottom edge.
        int hidden = rect.top + adapter.expandedView.getHeight() - listRect.bottom;
        if (hidden > 0) {
            adapter.listView.smoothScrollBy(hidden, adapter.animationDuration);
        }
    }
}
