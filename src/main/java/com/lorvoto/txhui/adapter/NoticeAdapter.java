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
 * The user's own notice rows (favourite notices, the notices they published): title, category,
 * date created and sign-up count. With an item listener set, each row also shows an action
 * button (on the favourites list: take the notice out of the favourites).
 */
public class NoticeAdapter extends BaseAdapter {

    /**
     * Gets the tap on a row's action button.
     */
    public interface ItemListener {
        void onItemAction(HomeTops notice, int position);
    }

    private final Context context;
    private final List<HomeTops> items = new ArrayList<>();
    private ItemListener itemListener;

    public NoticeAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<HomeTops> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setItemListener(ItemListener listener) {
        this.itemListener = listener;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_notice, parent, false);
        }
        final HomeTops item = items.get(position);
        ((TextView) convertView.findViewById(R.id.notice_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.notice_type)).setText(item.typename);
        ((TextView) convertView.findViewById(R.id.notice_date)).setText(
                item.createtime > 0 ? DateFormat.format("yyyy-MM-dd", item.createtime) : null);
        ((TextView) convertView.findViewById(R.id.notice_enroll)).setText(
                context.getString(R.string.adp_enroll_count, TextUtils.isEmpty(item.enrollnum) ? "0" : item.enrollnum));
        View action = convertView.findViewById(R.id.notice_action);
        if (itemListener == null) {
            action.setVisibility(View.GONE);
            action.setOnClickListener(null);
        } else {
            action.setVisibility(View.VISIBLE);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemAction(item, position);
                }
            });
        }
        return convertView;
    }
}
