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
import com.lorvoto.txhui.bean.ChildStarDetailContent;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Child-star cells (star home tabs, star search results): cover picture, stage name, age and
 * city, favourite count. A tap on a cell is the grid's own item click.
 */
public class StarGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<ChildStarDetailContent> items = new ArrayList<>();

    public StarGridAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ChildStarDetailContent> items) {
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
    public ChildStarDetailContent getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_star_grid, parent, false);
        }
        ChildStarDetailContent item = items.get(position);
        ImageLoader.getInstance().displayImage(TextUtils.isEmpty(item.cover) ? item.portrait : item.cover,
                (ImageView) convertView.findViewById(R.id.star_cover));
        ((TextView) convertView.findViewById(R.id.star_name)).setText(item.getDetailTitle());
        String info = context.getString(R.string.adp_star_age, item.age);
        if (!TextUtils.isEmpty(item.cityname)) {
            info = info + " " + item.cityname;
        }
        ((TextView) convertView.findViewById(R.id.star_info)).setText(info);
        ((TextView) convertView.findViewById(R.id.star_collect)).setText(String.valueOf(item.collectionnum));
        return convertView;
    }
}
