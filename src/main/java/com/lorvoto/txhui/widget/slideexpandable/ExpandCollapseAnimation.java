/*
 * Animates a view's bottom margin inside a LinearLayout between minus its height and 0, requesting
 * a layout each frame so the rows below move with it.
 */
package com.lorvoto.txhui.widget.slideexpandable;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

/**
 * Slides a row's expandable view open (its bottom margin from minus its height to 0) or shut (from
 * 0 to minus its height, then gone).
 */
class ExpandCollapseAnimation extends Animation {

    static final int EXPAND = 0;
    /**
     * Any type other than EXPAND runs as a collapse.
     */
    static final int COLLAPSE = 1;

    private final View view;
    private final int type;
    private final int height;
    private final LinearLayout.LayoutParams params;

    ExpandCollapseAnimation(View view, int type) {
        this.view = view;
        this.type = type;
        // Read once, so the view must already be measured; a height of 0 animates nothing.
        this.height = view.getMeasuredHeight();
        // The cast requires the view to carry LinearLayout.LayoutParams.
        this.params = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (type == EXPAND) {
            params.bottomMargin = -height;
        } else {
            params.bottomMargin = 0;
        }
        // Made visible even for a collapse, so the view shows while it shrinks.
        view.setVisibility(View.VISIBLE);
    }

    void setListener(AnimationListener listener) {
        setAnimationListener(listener);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (interpolatedTime < 1.0f) {
            float shown = type == EXPAND ? interpolatedTime : 1.0f - interpolatedTime;
            // Example: a height of 200 expanding at 0.25 gives -200 + 50 = -150.
            params.bottomMargin = -height + (int) (height * shown);
        } else if (type == EXPAND) {
            // The last frame sets the exact end values so that rounding leaves no gap.
            params.bottomMargin = 0;
        } else {
            params.bottomMargin = -height;
            view.setVisibility(View.GONE);
        }
        view.requestLayout();
    }
}
