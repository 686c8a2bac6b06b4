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
import com.lorvoto.txhui.bean.ChildStar;
import com.lorvoto.txhui.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The children who signed up for a notice (its detail page's grid): portrait and stage name, the
 * real name where the child has no stage name.
 */
public class ApplyAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<ChildStar> items = new ArrayList<>();

    public ApplyAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<ChildStar> items) {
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
    public ChildStar getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_apply, parent, false);
        }
        ChildStar star = items.get(position);
        ImageLoader.getInstance().displayImage(star.portrait,
                (ImageView) convertView.findViewById(R.id.apply_portrait), ImageOptions.getAvatarOptions());
        ((TextView) convertView.findViewById(R.id.apply_name)).setText(
                TextUtils.isEmpty(star.stagename) ? star.name : star.stagename);
        return convertView;
    }
}
