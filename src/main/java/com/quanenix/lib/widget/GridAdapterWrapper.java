package com.quanenix.lib.widget;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.LinearLayout;

/**
 * Shows the children of each group of an ExpandableGridView as a grid: each child row of the list
 * is a horizontal row of numColumns child views of the wrapped adapter, laid out with the column
 * width and spacings the view measured.
 */
class GridAdapterWrapper extends BaseExpandableListAdapter {

    private final ExpandableGridView gridView;
    private final ExpandableListAdapter adapter;

    GridAdapterWrapper(ExpandableGridView gridView, ExpandableListAdapter adapter) {
        this.gridView = gridView;
        this.adapter = adapter;
    }

    /** The measured column count; 1 until the view has been measured. */
    private int columns() {
        return Math.max(1, gridView.numColumns);
    }

    @Override
    public int getGroupCount() {
        return adapter.getGroupCount();
    }

    /** The number of grid rows of the group: 7 children in 3 columns make 3 rows. */
    @Override
    public int getChildrenCount(int groupPosition) {
        int columns = columns();
        return (adapter.getChildrenCount(groupPosition) + columns - 1) / columns;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return adapter.getGroup(groupPosition);
    }

    /** The first child of the row. */
    @Override
    public Object getChild(int groupPosition, int rowPosition) {
        return adapter.getChild(groupPosition, rowPosition * columns());
    }

    @Override
    public long getGroupId(int groupPosition) {
        return adapter.getGroupId(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int rowPosition) {
        return rowPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return adapter.getGroupView(groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int rowPosition, boolean isLastRow, View convertView,
            ViewGroup parent) {
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView
                : new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        // The cells of a recycled row are handed back to the wrapped adapter for reuse.
        View[] oldCells = new View[row.getChildCount()];
        for (int i = 0; i < oldCells.length; i++) {
            oldCells[i] = row.getChildAt(i);
        }
        row.removeAllViews();

        int columns = columns();
        int count = adapter.getChildrenCount(groupPosition);
        for (int i = 0; i < columns; i++) {
            int childPosition = rowPosition * columns + i;
            // Empty cells are plain Views; only the adapter's own cells go back to it.
            View old = i < oldCells.length && oldCells[i].getClass() != View.class ? oldCells[i] : null;
            View cell;
            if (childPosition < count) {
                cell = adapter.getChildView(groupPosition, childPosition, childPosition == count - 1, old, row);
            } else {
                // An empty cell keeps the last row's children in their columns.
                cell = new View(parent.getContext());
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridView.columnWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = i > 0 ? gridView.computedSpacing : 0;
            row.addView(cell, params);
        }
        row.setPadding(0, 0, 0, gridView.verticalSpacing);
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int rowPosition) {
        return adapter.isChildSelectable(groupPosition, rowPosition * columns());
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }
}
