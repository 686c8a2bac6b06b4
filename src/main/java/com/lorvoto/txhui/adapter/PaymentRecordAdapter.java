package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.PaymentHistory;

/**
 * The user's payments, a page at a time: what was paid for, when, and the amount in yuan.
 */
public class PaymentRecordAdapter extends ListRowAdapter<PaymentHistory> {

    public PaymentRecordAdapter(Context context) {
        super(context, R.layout.item_payment_record);
    }

    @Override
    protected void bindRow(View row, PaymentHistory payment, int position) {
        ((TextView) row.findViewById(R.id.payment_name)).setText(payment.name);
        ((TextView) row.findViewById(R.id.payment_time)).setText(payment.createtime);
        ((TextView) row.findViewById(R.id.payment_money)).setText(payment.getMoney());
    }
}
