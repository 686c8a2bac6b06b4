package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.MessageDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one message category: topic, time and text of each.
 */
public class MessageDetailAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<MessageDetail> items = new ArrayList<>();

    public MessageDetailAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<MessageDetail> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MessageDetail getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_message_detail, parent, false);
        }
        MessageDetail message = items.get(position);
        ((TextView) convertView.findViewById(R.id.message_topic)).setText(message.topic);
        ((TextView) convertView.findViewById(R.id.message_time)).setText(message.createtime);
        ((TextView) convertView.findViewById(R.id.message_content)).setText(message.content);
        return convertView;
    }
}
