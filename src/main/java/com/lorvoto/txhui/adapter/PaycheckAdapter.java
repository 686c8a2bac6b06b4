package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.HomeTops;

import java.util.ArrayList;
import java.util.List;

/**
 * The fees of the user's notices: title, amount, payment note and date. On the unpaid list each
 * row's pay button (contact_btn, its notice as tag) goes to the click listener; in paid mode the
 * button only says the fee is paid.
 */
public class PaycheckAdapter extends BaseAdapter {
    private final Context context;
    private final List<HomeTops> items = new ArrayList<>();
    private View.OnClickListener clickListener;
    private boolean paidMode;

    public PaycheckAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<HomeTops> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Gets the taps on the pay buttons; the tapped view's tag is its notice.
     */
    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        notifyDataSetChanged();
    }

    /**
     * The rows are fees already paid.
     */
    public void setPaidMode() {
        this.paidMode = true;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public HomeTops getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_paycheck, parent, false);
        }
        HomeTops item = items.get(position);
        ((TextView) convertView.findViewById(R.id.paycheck_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.paycheck_money)).setText(
                context.getString(R.string.adp3_money, TextUtils.isEmpty(item.paymoney) ? "0" : item.paymoney));
        ((TextView) convertView.findViewById(R.id.paycheck_memo)).setText(item.paymemo);
        ((TextView) convertView.findViewById(R.id.paycheck_date)).setText(
                item.createtime > 0 ? DateFormat.format("yyyy-MM-dd", item.createtime) : null);
        TextView pay = (TextView) convertView.findViewById(R.id.contact_btn);
        pay.setText(paidMode ? R.string.adp3_paid : R.string.adp3_pay);
        pay.setEnabled(!paidMode);
        pay.setTag(item);
        pay.setOnClickListener(paidMode ? null : clickListener);
        return convertView;
    }
}
