package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.HomeTops;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Casting-notice rows (notice lists, topics, search results): cover, title, category, place,
 * sign-up count and time left. A tap on a row is the list's own item click.
 */
public class HomeTopsAdapter extends ListRowAdapter<HomeTops> {

    public HomeTopsAdapter(Context context) {
        super(context, R.layout.item_home_tops);
    }

    @Override
    protected void bindRow(View row, HomeTops item, int position) {
        ImageLoader.getInstance().displayImage(item.cover, (ImageView) row.findViewById(R.id.tops_cover));
        ((TextView) row.findViewById(R.id.tops_title)).setText(item.title);
        ((TextView) row.findViewById(R.id.tops_type)).setText(item.typename);
        ((TextView) row.findViewById(R.id.tops_place)).setText(place(item));
        ((TextView) row.findViewById(R.id.tops_enroll)).setText(
                context.getString(R.string.adp_enroll_count, TextUtils.isEmpty(item.enrollnum) ? "0" : item.enrollnum));
        TextView left = (TextView) row.findViewById(R.id.tops_left);
        left.setText(TextUtils.isEmpty(item.lefttime) ? null : context.getString(R.string.adp_left_time, item.lefttime));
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
