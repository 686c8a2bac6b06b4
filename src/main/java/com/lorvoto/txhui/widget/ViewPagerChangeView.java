package com.lorvoto.txhui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvoto.txhui.R;

/**
 * A row of page dots under a pager: one dot a page, the current page's dot in the main colour,
 * the others grey.
 */
public class ViewPagerChangeView extends LinearLayout {

    private final int dotSize;
    private final int dotMargin;

    public ViewPagerChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        dotSize = Math.round(8 * density);
        dotMargin = Math.round(4 * density);
    }

    /**
     * Shows one dot for each of count pages, the first one current.
     */
    public void setPageCount(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            dot.setBackgroundDrawable(newDot());
            LayoutParams params = new LayoutParams(dotSize, dotSize);
            params.leftMargin = dotMargin;
            params.rightMargin = dotMargin;
            addView(dot, params);
        }
        setCurrentPage(0);
    }

    /**
     * Marks the dot of page (from 0) as the current one.
     */
    public void setCurrentPage(int page) {
        for (int i = 0, count = getChildCount(); i < count; i++) {
            getChildAt(i).setSelected(i == page);
        }
    }

    private StateListDrawable newDot() {
        StateListDrawable dot = new StateListDrawable();
        dot.addState(new int[]{android.R.attr.state_selected}, oval(R.color.colorMain));
        dot.addState(new int[0], oval(R.color.colorGray));
        return dot;
    }

    private GradientDrawable oval(int colorRes) {
        GradientDrawable oval = new GradientDrawable();
        oval.setShape(GradientDrawable.OVAL);
        oval.setColor(getResources().getColor(colorRes));
        return oval;
    }
}
