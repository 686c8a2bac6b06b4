package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.Member;

import java.util.List;

/**
 * The membership plans to buy: name, price and what the plan gives, with a check on the one
 * chosen. The selected position counts rows of this adapter (the list's header not included);
 * -1 while no plan is chosen, as it is again after new plans are set.
 */
public class MemberListAdapter extends ListRowAdapter<Member> {
    private int selectedPosition = -1;

    public MemberListAdapter(Context context) {
        super(context, R.layout.item_member_list);
    }

    /** New plans, none chosen. */
    @Override
    public void setData(List<Member> items) {
        selectedPosition = -1;
        super.setData(items);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void bindRow(View row, Member member, int position) {
        ((TextView) row.findViewById(R.id.member_name)).setText(member.name);
        ((TextView) row.findViewById(R.id.member_money)).setText(
                TextUtils.isEmpty(member.money) ? null : context.getString(R.string.adp2_money, member.money));
        ((TextView) row.findViewById(R.id.member_content)).setText(member.content);
        ((ImageView) row.findViewById(R.id.member_check)).setImageResource(
                position == selectedPosition ? R.drawable.ico_check : R.drawable.ico_uncheck);
    }
}
