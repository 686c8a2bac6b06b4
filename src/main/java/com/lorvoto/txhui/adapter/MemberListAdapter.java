package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.Member;

import java.util.ArrayList;
import java.util.List;

/**
 * The membership plans to buy: name, price and what the plan gives, with a check on the one
 * chosen. The selected position counts rows of this adapter (the list's header not included);
 * -1 while no plan is chosen, as it is again after new plans are set.
 */
public class MemberListAdapter extends BaseAdapter {
    private final Context context;
    private final List<Member> items = new ArrayList<>();
    private int selectedPosition = -1;

    public MemberListAdapter(Context context) {
        this.context = context;
    }

    /** New plans, none chosen. */
    public void setData(List<Member> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Member getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_member_list, parent, false);
        }
        Member member = items.get(position);
        ((TextView) convertView.findViewById(R.id.member_name)).setText(member.name);
        ((TextView) convertView.findViewById(R.id.member_money)).setText(
                TextUtils.isEmpty(member.money) ? null : context.getString(R.string.adp2_money, member.money));
        ((TextView) convertView.findViewById(R.id.member_content)).setText(member.content);
        ((ImageView) convertView.findViewById(R.id.member_check)).setImageResource(
                position == selectedPosition ? R.drawable.ico_check : R.drawable.ico_uncheck);
        return convertView;
    }
}
