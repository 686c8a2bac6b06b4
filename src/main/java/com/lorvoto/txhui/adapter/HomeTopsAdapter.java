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
import com.lorvoto.txhui.bean.HomeTops;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Casting-notice rows (notice lists, topics, search results): cover, title, category, place,
 * sign-up count and time left. A tap on a row is the list's own item click.
 */
public class HomeTopsAdapter extends BaseAdapter {
    private final Context context;
    private final List<HomeTops> items = new ArrayList<>();

    public HomeTopsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<HomeTops> items) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_tops, parent, false);
        }
        HomeTops item = items.get(position);
        ImageLoader.getInstance().displayImage(item.cover, (ImageView) convertView.findViewById(R.id.tops_cover));
        ((TextView) convertView.findViewById(R.id.tops_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.tops_type)).setText(item.typename);
        ((TextView) convertView.findViewById(R.id.tops_place)).setText(place(item));
        ((TextView) convertView.findViewById(R.id.tops_enroll)).setText(
                context.getString(R.string.adp_enroll_count, TextUtils.isEmpty(item.enrollnum) ? "0" : item.enrollnum));
        TextView left = (TextView) convertView.findViewById(R.id.tops_left);
        left.setText(TextUtils.isEmpty(item.lefttime) ? null : context.getString(R.string.adp_left_time, item.lefttime));
        return convertView;
    }

    /**
     * "Province City", either part left out when it has no name.
     */
    private static String place(HomeTops item) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(item.provincename)) {
            builder.append(item.provincename);
        }
        if (!TextUtils.isEmpty(item.cityname)) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(item.cityname);
        }
        return builder.toString();
    }
}
