/*
 * An ExpandableListView that takes GridView-style attributes (spacing, stretch mode, column width
 * and column count) in its constructor. setAdapter wraps each adapter in GridAdapterWrapper, which
 * is given this view. Each measure first runs the normal list measure; then determineColumns turns
 * the column attribute and the inner width into numColumns, and the stretch mode sets columnWidth
 * and computedSpacing. Those three package-visible fields hold the results of the latest measure.
 */
package com.quanenix.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.quanenix.lib.Styleable;

/**
 * ExpandableListView使用GridView方式显示
 */
public class ExpandableGridView extends ExpandableListView {

    private int horizontalSpacing;
    int verticalSpacing = 0;
    private int stretchMode = GridView.STRETCH_COLUMN_WIDTH;
    private int requestedColumnWidth;
    private int numColumnsAttr;

    int numColumns = -1;
    int columnWidth;
    int computedSpacing = 0;

    public ExpandableGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.ExpandableGridView, defStyle, 0);

        int hSpacing = a.getDimensionPixelOffset(Styleable.ExpandableGridView_horizontalSpacing, 0);
        if (hSpacing != horizontalSpacing) {
            horizontalSpacing = hSpacing;
            requestLayout();
        }

        int vSpacing = a.getDimensionPixelOffset(Styleable.ExpandableGridView_verticalSpacing, 0);
        if (vSpacing != verticalSpacing) {
            verticalSpacing = vSpacing;
            requestLayout();
        }

        int stretchMode = a.getInt(Styleable.ExpandableGridView_stretchMode,
                GridView.STRETCH_COLUMN_WIDTH);
        // GridView.NO_STRETCH is 0, so negative modes are rejected and the default column
        // stretching stays.
        if (stretchMode >= GridView.NO_STRETCH && stretchMode != this.stretchMode) {
            this.stretchMode = stretchMode;
            requestLayout();
        }

        int requestedColumnWidth = a.getDimensionPixelOffset(Styleable.ExpandableGridView_columnWidth,
                -1);
        // The -1 default marks an absent attribute; only positive widths are taken, otherwise
        // requestedColumnWidth stays 0.
        if (requestedColumnWidth > 0 && requestedColumnWidth != this.requestedColumnWidth) {
            this.requestedColumnWidth = requestedColumnWidth;
            requestLayout();
        }

        // One column by default; GridView.AUTO_FIT lets determineColumns work the count out from
        // the width.
        int columnsCount = a.getInt(Styleable.ExpandableGridView_numColumns, 1);
        if (columnsCount != numColumnsAttr) {
            numColumnsAttr = columnsCount;
            requestLayout();
        }

        a.recycle();
    }

    public ExpandableGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(new GridAdapterWrapper(this, adapter));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int childWidth = 0;
        // With no width limit, the width is built from the padding, the columnWidth left by the
        // previous measure if positive, and the scrollbar width.
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            childWidth = columnWidth > 0 ? columnWidth + getPaddingLeft()
                    + getPaddingRight() : getPaddingLeft() + getPaddingRight();
            widthSize = getVerticalScrollbarWidth() + childWidth;
        }
        // Width inside the horizontal padding, shared by the column count and the stretch sums.
        int familiarWidth = widthSize - getPaddingLeft() - getPaddingRight();

        determineColumns(familiarWidth);

        switch (stretchMode) {
            case GridView.NO_STRETCH:
                // Nobody to stretch
                columnWidth = requestedColumnWidth;
                computedSpacing = horizontalSpacing;
                break;

            default:
                // Width left over after placing the requested columns and spacings
                int spaceLeft = familiarWidth - requestedColumnWidth * numColumns
                        - horizontalSpacing * (numColumns - 1);
                switch (stretchMode) {
                    case GridView.STRETCH_SPACING:
                        columnWidth = requestedColumnWidth;
                        if (numColumns > 1) {
                            // Leftover is split among the gaps between columns: with 330 inner
                            // width, 3 columns of 100 and spacing 10, 10 is left and spacing
                            // becomes 10/2+10 = 15; a single column gets all of it.
                            computedSpacing = spaceLeft
                                    / (numColumns - 1) + horizontalSpacing;
                        } else {
                            computedSpacing = spaceLeft + horizontalSpacing;
                        }
                        break;

                    case GridView.STRETCH_COLUMN_WIDTH:
                        // Same example: each column grows by 10/3 = 3 to 103, as integer division
                        // drops the remainder.
                        columnWidth = spaceLeft / numColumns + requestedColumnWidth;
                        computedSpacing = horizontalSpacing;
                        break;

                    case GridView.STRETCH_SPACING_UNIFORM:
                        columnWidth = requestedColumnWidth;
                        if (numColumns > 1) {
                            // Leftover is split over the gaps plus both outer edges: 10/4+10 = 12
                            // in the same example.
                            computedSpacing = spaceLeft
                                    / (numColumns + 1) + horizontalSpacing;
                        } else {
                            computedSpacing = spaceLeft + horizontalSpacing;
                        }
                        break;
                }
                break;
        }

    }

    private void determineColumns(int availableSpace) {
        int requestedHorizontalSpacing = horizontalSpacing;
        switch (numColumnsAttr) {
            case GridView.AUTO_FIT:
                int columnWidth = requestedColumnWidth;
                if (columnWidth > 0) {
                    // Counts how many columns fit with one spacing between each pair: 330 wide,
                    // columns 100 and spacing 10 give (330+10)/(100+10) = 3.
                    numColumns = (availableSpace + requestedHorizontalSpacing) /
                            (columnWidth + requestedHorizontalSpacing);
                } else {
                    // Without a column width, auto-fit falls back to 2 columns.
                    numColumns = 2;
                }
                break;
            default:
                numColumns = numColumnsAttr;
        }

        // A zero or negative count (too narrow a width, or such an attribute value) becomes 1,
        // which also keeps onMeasure from dividing by zero.
        if (numColumns <= 0) {
            numColumns = 1;
        }
    }

}
