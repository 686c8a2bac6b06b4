/*
 * Single-column picker: a five-row list whose middle row is the choice, filled by setItems with
 * two blank rows on each side. setContentText scrolls a matching item into the middle row, and
 * getResult returns the middle row's string to the confirm listener.
 */
package com.lorvoto.txhui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.adapter.WheelAdapter;
import com.quanenix.lib.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseListDialog extends BaseEnterDialog {
    ListView itemList;
    WheelAdapter adapter;
    private TextView titleView;
    private List<String> items = new ArrayList<>();

    public ChooseListDialog(Context context) {
        super(context);
        this.titleView = (TextView) this.findViewById(R.id.dialog_title);
        itemList = (ListView) contentView.findViewById(R.id.list_item_12);
        itemList.setOnScrollListener(new ListScrollListener(this));
        ViewGroup.LayoutParams params = itemList.getLayoutParams();
        // The list is five item heights tall, so index first-visible + 2 is the middle row.
        params.height = (int) (this.getContext().getResources().getDimension(R.dimen.wheel_item_height) * 5f);
        itemList.setLayoutParams(params);
        this.adapter = new WheelAdapter(this.getContext());
        itemList.setAdapter(this.adapter);
        this.setContentView(this.contentView);
    }

    public final void setItems(List<String> items) {
        if (!CollectionUtils.isEmpty(items)) {
            // Two blank rows on each side let the first and last items reach the middle row.
            this.items.clear();
            this.items.addAll(items);
            this.items.add(0, "");
            this.items.add(0, "");
            this.items.add("");
            this.items.add("");
        }
        // For null or empty input the previous items are kept, but the adapter is still given the
        // list.
        adapter.setData(this.items);
    }

    public final void selectItem(String item) {
        if (adapter != null) {
            // This passes the string to the adapter's setUnit, the call the calendar dialog uses
            // for its suffixes. It does not scroll the list.
            this.adapter.setUnit(item);
        }
    }

    @Override
    public final void setContentText(String contentString) {
        super.setContentText(contentString);
        // Call this after setItems, because it searches the padded items. A match at index i
        // scrolls to i - 2, and the last of several matches wins.
        if (!CollectionUtils.isEmpty(this.items)) {
            int yearCount = this.items.size();
            for (int i = 0; i < yearCount; i++) {
                if (contentString.equals(this.items.get(i))) {
                    this.itemList.setSelection(i - 2);
                }
            }
        }
    }

    @Override
    public final void setTitleText(String s) {
        this.titleView.setText(s);
    }

    @Override
    protected final View createContentView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.dialog_choose_list, null);
    }

    @Override
    protected final String getResult() {
        // Items A, B and C are padded to seven rows, so with row 1 first visible this reads index
        // 3, which is "B".
        return this.items.get(itemList.getFirstVisiblePosition() + 2);
    }
}
