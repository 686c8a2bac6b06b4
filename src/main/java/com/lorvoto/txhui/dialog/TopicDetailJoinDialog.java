/*
 * Dialog that lists ChildStar entries through ChildStarAdapter2. Item clicks go to a
 * JoinItemClickListener bound to this dialog, and confirm passes whatever the adapter's
 * getSelected() returns to the listener.
 */
package com.lorvoto.txhui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.adapter.ChildStarAdapter2;
import com.lorvoto.txhui.bean.ChildStar;

import java.util.List;

public class TopicDetailJoinDialog extends BaseEnterDialog {
    ChildStarAdapter2 adapter;

    public TopicDetailJoinDialog(Context context) {
        super(context);
        // The list lives in the inflated content view and is reached through the dialog's
        // findViewById, after the base constructor has set that view.
        ListView itemList = (ListView) this.findViewById(R.id.list_item_5);
        itemList.setOnItemClickListener(new JoinItemClickListener(this));
        adapter = new ChildStarAdapter2(this.getContext());
        itemList.setAdapter(adapter);
    }

    @Override
    protected final View createContentView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.dialog_topic_detail_join, null);
    }

    @Override
    protected final String getResult() {
        return adapter != null ? adapter.getSelected() : null;
    }

    public final void setItems(List<ChildStar> l) {
        if (adapter != null) {
            // The list is handed to the adapter as given.
            adapter.setData(l);
        }
    }
}
