package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvoto.txhui.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rows the user picks to act on together (favourite stars to remove, own notices to delete). In
 * edit mode every row shows a check (view select_check of the row layout) that a tap turns on or
 * off; select-all marks every row; getSelected gives the marked rows in list order.
 */
public abstract class SelectableListAdapter<T> extends ListRowAdapter<T> {
    private final Set<T> selected = new HashSet<>();
    private boolean editMode;

    protected SelectableListAdapter(Context context, int rowLayout) {
        super(context, rowLayout);
    }

    /** Shows or hides the rows' checks. */
    public void toggleEditMode() {
        editMode = !editMode;
        notifyDataSetChanged();
    }

    public void selectAll(List<T> items) {
        selected.addAll(items);
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selected.clear();
        notifyDataSetChanged();
    }

    /** The marked rows, in the order they are shown. */
    public List<T> getSelected() {
        List<T> result = new ArrayList<>();
        for (T item : items) {
            if (selected.contains(item)) {
                result.add(item);
            }
        }
        return result;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        final T item = items.get(position);
        ImageView check = (ImageView) row.findViewById(R.id.select_check);
        check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        check.setImageResource(selected.contains(item) ? R.drawable.ico_check : R.drawable.ico_uncheck);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selected.remove(item)) {
                    selected.add(item);
                }
                notifyDataSetChanged();
            }
        });
        return row;
    }
}
