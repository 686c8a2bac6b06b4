/*
 * Keeps the refresh layout from taking over horizontal drags. The down x is recorded, and a move
 * that is now more than the touch slop plus 80 px sideways from it is not intercepted, so children
 * keep it; every other event goes to the superclass.
 */
package com.lorvoto.txhui.mvp.ui.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    private int touchSlop;
    private float downX;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // With a slop of 16 px, a sideways distance over 96 px opts out.
                if (Math.abs(ev.getX() - downX) > touchSlop + 80)
                    return false;
                break;
            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
