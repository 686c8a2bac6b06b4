package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.DetailImage;
import com.lorvoto.txhui.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A notice's promotional pictures on its detail page, one under the other at full width, each
 * loaded from its full-size path.
 */
public class ImageAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<DetailImage> items = new ArrayList<>();

    public ImageAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<DetailImage> items) {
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
    public DetailImage getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_image, parent, false);
        }
        ImageLoader.getInstance().displayImage(items.get(position).getDetailImageUrl(),
                (ImageView) convertView.findViewById(R.id.detail_image), ImageOptions.getDefault());
        return convertView;
    }
}
