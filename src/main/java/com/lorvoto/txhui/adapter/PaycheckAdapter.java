package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.HomeTops;

/**
 * The fees of the user's notices: title, amount, payment note and date. On the unpaid list each
 * row's pay button (contact_btn, its notice as tag) goes to the click listener; in paid mode the
 * button only says the fee is paid.
 */
public class PaycheckAdapter extends ListRowAdapter<HomeTops> {
    private View.OnClickListener clickListener;
    private boolean paidMode;

    public PaycheckAdapter(Context context) {
        super(context, R.layout.item_paycheck);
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
    protected void bindRow(View row, HomeTops item, int position) {
        ((TextView) row.findViewById(R.id.paycheck_title)).setText(item.title);
        ((TextView) row.findViewById(R.id.paycheck_money)).setText(
                context.getString(R.string.adp3_money, TextUtils.isEmpty(item.paymoney) ? "0" : item.paymoney));
        ((TextView) row.findViewById(R.id.paycheck_memo)).setText(item.paymemo);
        ((TextView) row.findViewById(R.id.paycheck_date)).setText(
                item.createtime > 0 ? DateFormat.format("yyyy-MM-dd", item.createtime) : null);
        TextView pay = (TextView) row.findViewById(R.id.contact_btn);
        pay.setText(paidMode ? R.string.adp3_paid : R.string.adp3_pay);
        pay.setEnabled(!paidMode);
        pay.setTag(item);
        pay.setOnClickListener(paidMode ? null : clickListener);
    }
}
