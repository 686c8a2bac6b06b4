/*
 * Lays out up to nine image views in a square grid and loads each url into one with Glide. setData
 * trims the urls, grows a pool of ItemViewHolder cells that it only adds to, binds the visible
 * cells by index and hides the rest, then requests layout. onMeasure and onLayout both take the
 * cell size from the width and the column count from how many urls are shown, so they agree on the
 * grid. Each cell's click listener reads the holder's current position, so a reused cell reports
 * the photo it now shows.
 */
package com.lorvoto.txhui.mvp.ui.layout.BGANinePhotoLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows up to nine photos of a post: one photo as a large square, four as a 2 x 2 grid, others in
 * rows of three. Tapping a photo tells the delegate which one.
 */
public class BGANinePhotoLayout extends ViewGroup {

    public interface Delegate {
        void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);
    }

    private static final int MAX_COUNT = 9;

    /**
     * Gap between cells, both across and down: 4 dp in pixels, for example 8 px at density 2.
     */
    private final int spacing;
    private final List<ItemViewHolder> holders = new ArrayList<>();
    private final List<String> data = new ArrayList<>();
    private Delegate delegate;

    public BGANinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGANinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = Math.round(4 * getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Shows the first nine of the given urls; the layout is hidden when there are none. */
    public void setData(ArrayList<String> photos) {
        data.clear();
        if (photos != null) {
            // addAll copies the elements, so later changes to the caller's list don't reach this
            // layout.
            data.addAll(photos.subList(0, Math.min(MAX_COUNT, photos.size())));
        }
        while (holders.size() < data.size()) {
            final ItemViewHolder holder = new ItemViewHolder(getContext());
            holder.imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bound check keeps a tap from reading past the current data. The delegate
                    // gets a copy, so changing that list leaves data untouched.
                    if (delegate != null && holder.position < data.size()) {
                        delegate.onClickNinePhotoItem(BGANinePhotoLayout.this, v, holder.position,
                                data.get(holder.position), new ArrayList<>(data));
                    }
                }
            });
            holders.add(holder);
            addView(holder.imageView);
        }
        for (int i = 0; i < holders.size(); i++) {
            ItemViewHolder holder = holders.get(i);
            holder.position = i;
            if (i < data.size()) {
                holder.imageView.setVisibility(VISIBLE);
                Glide.with(holder.imageView).load(data.get(i)).into(holder.imageView);
            } else {
                holder.imageView.setVisibility(GONE);
                Glide.with(holder.imageView).clear(holder.imageView);
            }
        }
        setVisibility(data.isEmpty() ? GONE : VISIBLE);
        requestLayout();
    }

    private int columns() {
        // One url gives one column, and four give a 2 x 2 grid. Two, three or five to nine urls
        // give three columns.
        return data.size() == 1 ? 1 : data.size() == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        int content = width - getPaddingLeft() - getPaddingRight();
        // Example: 300 px of content with 8 px spacing gives (300 - 16) / 3 = 94 px cells, or 94 *
        // 2 + 8 = 196 px for a single photo.
        int threeColumnCell = (content - 2 * spacing) / 3;
        // One photo spans two cells of the three-column grid.
        return data.size() == 1 ? threeColumnCell * 2 + spacing : threeColumnCell;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no width there is nothing to size the cells from, so the layout takes no height.
        if (data.isEmpty() || width == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int cell = cellSize(width);
        // Ceiling division: 5 urls over 3 columns give (5 + 2) / 3 = 2 rows, and 4 urls over 2
        // columns give 2 rows.
        int rows = (data.size() + columns() - 1) / columns();
        int childSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < data.size(); i++) {
            holders.get(i).imageView.measure(childSpec, childSpec);
        }
        // Height fits the rows plus the gaps between them: 2 rows of 94 px with 8 px spacing give
        // 196 px, plus the vertical padding.
        setMeasuredDimension(width, rows * cell + (rows - 1) * spacing + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (data.isEmpty()) {
            return;
        }
        int cell = cellSize(r - l);
        int columns = columns();
        for (int i = 0; i < data.size(); i++) {
            // Indices run row by row: with 3 columns, photo 4 lands in column 1 of row 1.
            int left = getPaddingLeft() + (i % columns) * (cell + spacing);
            int top = getPaddingTop() + (i / columns) * (cell + spacing);
            holders.get(i).imageView.layout(left, top, left + cell, top + cell);
        }
    }
}
