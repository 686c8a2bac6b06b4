/*
 * Shows one message category's messages in item_message_detail rows: ListRowAdapter counts and
 * inflates or reuses the rows, and bindRow fills each with topic, time and text.
 */
package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.MessageDetail;

import java.util.List;

/**
 * The messages of one message category: topic, time and text of each.
 */
public class MessageDetailAdapter extends ListRowAdapter<MessageDetail> {

    public MessageDetailAdapter(Context context) {
        super(context, R.layout.item_message_detail);
    }

    /**
     * Same as setData: copies the list, a null one leaving no rows, then redraws.
     */
    public void setItems(List<MessageDetail> items) {
        setData(items);
    }

    /**
     * Sets every text on each bind, since a reused row still shows an earlier message.
     */
    @Override
    protected void bindRow(View row, MessageDetail message, int position) {
        ((TextView) row.findViewById(R.id.message_topic)).setText(message.topic);
        ((TextView) row.findViewById(R.id.message_time)).setText(message.createtime);
        ((TextView) row.findViewById(R.id.message_content)).setText(message.content);
    }
}
