package com.lorvoto.txhui.mvp.ui.holder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * GridLayoutManager that reports a measured size taken from item sizes so the grid can be sized by
 * its content, assuming every item shares one size.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * 某一个位置的（即child view）的尺寸（长宽）（因为这些child view是大小相同的）
     */
    private int[] childSize = new int[2];
    /**
     * 这个state表示Recycler buffer的状态， 我们可以通过这个state知道一些信息 <li>1. isPreLayout() 是否在做prelayout
     * <li>2. 是否有滑出屏幕的item <li>3. 一些recycler buffer的状态信息
     * this state indicate the status of recycler buffer, we may get some info from this object.
     */
    final RecyclerView.State state = new RecyclerView.State();

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;

        final int itemCount = getItemCount();
        final int span = getSpanCount();

        // Adds one item size per row or column, because i % span == 0 only at the start of each.
        // With vertical orientation, span 3, 7 items and item height 100, rows start at 0, 3 and
        // 6, so height is 300.
        for (int i = 0; i < itemCount; i++) {
            // childSize keeps the last values measured; if measuring an item fails or is skipped,
            // the earlier values (zero at start) are summed again.
            measureItemAt(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);

            if (getOrientation() == HORIZONTAL) {
                // grid layout 如果是横向的，则所有item的高是一致的
                if (i % span == 0)
                    width += childSize[0]; // 累加每一列的宽度
                // The cross-axis size comes from the first item only.
                if (i == 0)
                    height = childSize[1]; // 根据规则， 先获取的第一个，也就是第一行的高度
            } else { // 如果是纵向的，则所有item的宽度一致
                if (i % span == 0)
                    height += childSize[1];
                if (i == 0)
                    width = childSize[0];
            }
        }

        // Only EXACTLY overrides the summed size; AT_MOST and UNSPECIFIED keep it as computed,
        // even beyond widthSize.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            case View.MeasureSpec.AT_MOST:
                break;
            case View.MeasureSpec.UNSPECIFIED:
                break;
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case View.MeasureSpec.AT_MOST:
                break;
            case View.MeasureSpec.UNSPECIFIED:
                break;
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Measure a child view and leave the result in the given array. child views
     * 在RecyclerView里都是一个一个的滑出并且被回收掉的。详见RecyclerView文档。
     * 所以我们无法用常规思路在onMeasure里对于所有子controller view进行measure。
     * 只能一个一个去单独的measure
     *
     * @param recycler   用来获取真正进行layout的view（被标记为scrap的view）
     * @param position   the position checked against the item count of the state
     * @param widthSpec  width space
     * @param heightSpec height space
     * @param measuredDimension result of measuredDimension of sub-view
     */
    private void measureItemAt(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
        // Checks against this class's own state field, not the State passed to onMeasure.
        if (position < state.getItemCount()) {
            try {
                // 所有item大小相同，只测量第一个
                View view = recycler.getViewForPosition(0);
                if (view != null) {
                    final RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    final int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                    final int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    // update the measuredDimension, margins included
                    measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // Returns the view to the recycler so layout can reuse it instead of creating
                    // another.
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                // Any measuring error is printed and swallowed, leaving childSize unchanged.
                e.printStackTrace();
            }
        }
    }
}
