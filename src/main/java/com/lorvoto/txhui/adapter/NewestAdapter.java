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
import com.lorvoto.txhui.bean.HomeNewest;
import com.lorvoto.txhui.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's newest notices: cover, title, category, sign-up count and time left. A tap on a
 * row is the list's own item click (the row is the notice).
 */
public class NewestAdapter extends BaseAdapter {
    private final Context context;
    private final List<HomeNewest> items = new ArrayList<>();

    public NewestAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<HomeNewest> items) {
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
    public HomeNewest getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_newest, parent, false);
        }
        HomeNewest item = items.get(position);
        ImageLoader.getInstance().displayImage(item.cover,
                (ImageView) convertView.findViewById(R.id.newest_cover), ImageOptions.getDefault());
        ((TextView) convertView.findViewById(R.id.newest_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.newest_type)).setText(item.typename);
        ((TextView) convertView.findViewById(R.id.newest_enroll)).setText(
                context.getString(R.string.adp_enroll_count, TextUtils.isEmpty(item.enrollnum) ? "0" : item.enrollnum));
        ((TextView) convertView.findViewById(R.id.newest_left)).setText(
                TextUtils.isEmpty(item.lefttime) ? null : context.getString(R.string.adp_left_time, item.lefttime));
        return convertView;
    }
}
