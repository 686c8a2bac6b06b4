/*
 * Gives every RecyclerView item the same fixed pixel gap, set per instance by space and mode.
 */
package com.lorvoto.txhui.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int mode = 0;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    public SpaceItemDecoration(int space, int mode) {
        this.space = space;
        this.mode = mode;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Mode 0 pads all four sides by space except the left, which gets half; any other mode
        // takes the bottom-only branch.
        if (mode == 0) {
            outRect.left = space/2;
            outRect.bottom = space;
            outRect.top=space;
            outRect.right=space;
        } else {
            // 只保留底部间距
            outRect.left = 0;
            outRect.bottom = space;
            outRect.top = 0;
            outRect.right = 0;
        }
    }
}
