package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.PaymentHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's payments, a page at a time: what was paid for, when, and the amount in yuan.
 */
public class PaymentRecordAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<PaymentHistory> items = new ArrayList<>();

    public PaymentRecordAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List<PaymentHistory> items) {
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
    public PaymentHistory getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_payment_record, parent, false);
        }
        PaymentHistory payment = items.get(position);
        ((TextView) convertView.findViewById(R.id.payment_name)).setText(payment.name);
        ((TextView) convertView.findViewById(R.id.payment_time)).setText(payment.createtime);
        ((TextView) convertView.findViewById(R.id.payment_money)).setText(payment.getMoney());
        return convertView;
    }
}
