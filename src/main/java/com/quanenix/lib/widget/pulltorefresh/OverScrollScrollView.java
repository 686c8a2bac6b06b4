package com.quanenix.lib.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The ScrollView of a PullToRefreshScrollView: a fling past its top or bottom lets the loading
 * view of that end peek in.
 */
class OverScrollScrollView extends ScrollView {

    private final PullToRefreshScrollView owner;

    OverScrollScrollView(PullToRefreshScrollView owner, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.owner = owner;
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
            int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        boolean clamped = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
                scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        owner.onOverScroll(deltaY, scrollY, scrollRangeY, isTouchEvent);
        return clamped;
    }
}
