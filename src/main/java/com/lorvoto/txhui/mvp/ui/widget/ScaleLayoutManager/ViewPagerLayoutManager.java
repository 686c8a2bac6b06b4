package com.lorvoto.txhui.mvp.ui.widget.ScaleLayoutManager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal pager for a RecyclerView: items of equal size side by side, itemSpace pixels apart,
 * the current one in the centre. With setInfinite(true) the first item follows the last one in
 * both directions. Subclasses style each item by its distance from the centre.
 */
public abstract class ViewPagerLayoutManager extends RecyclerView.LayoutManager {

    /** Told by the snapping scroll listeners when a page settles and when the scroll state changes. */
    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    protected final Context context;
    protected final int itemSpace;
    private boolean infinite;
    private OnPageChangeListener onPageChangeListener;
    /** Scroll distance in pixels; 0 puts item 0 in the centre, one interval per item. */
    private float offset;
    private int itemWidth;
    private int itemHeight;
    private int pendingPosition = RecyclerView.NO_POSITION;

    protected ViewPagerLayoutManager(Context context, int itemSpace) {
        this.context = context;
        this.itemSpace = itemSpace;
    }

    /**
     * Styles an item; pagePosition is its distance from the centre in items (0 centred, -1 the
     * one to the left, 1 the one to the right).
     */
    protected abstract void setItemViewProperty(View itemView, float pagePosition);

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
        requestLayout();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    public OnPageChangeListener getOnPageChangeListener() {
        return onPageChangeListener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        removeAllViews();
        offset = 0;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        detachAndScrapAttachedViews(recycler);
        View probe = recycler.getViewForPosition(0);
        addView(probe);
        measureChildWithMargins(probe, 0, 0);
        itemWidth = getDecoratedMeasuredWidth(probe);
        itemHeight = getDecoratedMeasuredHeight(probe);
        detachAndScrapView(probe, recycler);
        if (pendingPosition != RecyclerView.NO_POSITION) {
            offset = indexFor(pendingPosition) * interval();
            pendingPosition = RecyclerView.NO_POSITION;
        }
        if (!infinite) {
            offset = Math.max(0, Math.min(offset, (getItemCount() - 1) * interval()));
        }
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dx == 0) {
            return 0;
        }
        int consumed = dx;
        float target = offset + dx;
        if (!infinite) {
            float max = (getItemCount() - 1) * interval();
            if (target < 0) {
                consumed = (int) -offset;
                target = 0;
            } else if (target > max) {
                consumed = (int) (max - offset);
                target = max;
            }
        }
        offset = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        recyclerView.smoothScrollBy(getOffsetToPosition(position), 0);
    }

    /** The adapter position of the item nearest the centre. */
    public int getCurrentPosition() {
        int count = getItemCount();
        if (count == 0 || interval() == 0) {
            return RecyclerView.NO_POSITION;
        }
        return mod(Math.round(offset / interval()), count);
    }

    /** Pixels to scroll so the item nearest the centre sits exactly in it. */
    public int getOffsetToCenter() {
        if (interval() == 0) {
            return 0;
        }
        return Math.round(Math.round(offset / interval()) * interval() - offset);
    }

    /** Pixels to scroll to centre the given adapter position (the nearest copy when infinite). */
    public int getOffsetToPosition(int position) {
        return Math.round(indexFor(position) * interval() - offset);
    }

    /** Pixels to scroll to centre the next item; without infinite, the last one goes back to the first. */
    public int getOffsetToNextPage() {
        if (interval() == 0) {
            return 0;
        }
        int index = Math.round(offset / interval()) + 1;
        if (!infinite && index >= getItemCount()) {
            index = 0;
        }
        return Math.round(index * interval() - offset);
    }

    private float interval() {
        return itemWidth + itemSpace;
    }

    private int indexFor(int position) {
        int count = getItemCount();
        if (!infinite || count == 0 || interval() == 0) {
            return position;
        }
        float current = offset / interval();
        return position + Math.round((current - position) / count) * count;
    }

    private static int mod(int index, int count) {
        return ((index % count) + count) % count;
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        float interval = interval();
        if (count == 0 || interval <= 0) {
            return;
        }
        float half = getWidth() / 2f;
        // Only items that reach into the view: centre within half a view plus half an item.
        int first = (int) Math.floor((offset - half - itemWidth / 2f) / interval);
        int last = (int) Math.ceil((offset + half + itemWidth / 2f) / interval);
        if (!infinite) {
            first = Math.max(first, 0);
            last = Math.min(last, count - 1);
        }
        int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - itemHeight) / 2;
        for (int i = first; i <= last; i++) {
            View view = recycler.getViewForPosition(mod(i, count));
            addView(view);
            measureChildWithMargins(view, 0, 0);
            float distance = i * interval - offset;
            int left = Math.round(half - itemWidth / 2f + distance);
            layoutDecoratedWithMargins(view, left, top, left + itemWidth, top + itemHeight);
            setItemViewProperty(view, distance / interval);
        }
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }
}
