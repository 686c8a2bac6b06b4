package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.HomeNewest;
import com.lorvoto.txhui.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The home page's newest notices: cover, title, category, sign-up count and time left. A tap on a
 * row is the list's own item click (the row is the notice).
 */
public class NewestAdapter extends ListRowAdapter<HomeNewest> {

    public NewestAdapter(Context context) {
        super(context, R.layout.item_newest);
    }

    public void setItems(List<HomeNewest> items) {
        setData(items);
    }

    @Override
    protected void bindRow(View row, HomeNewest item, int position) {
        ImageLoader.getInstance().displayImage(item.cover,
                (ImageView) row.findViewById(R.id.newest_cover), ImageOptions.getDefault());
        ((TextView) row.findViewById(R.id.newest_title)).setText(item.title);
        ((TextView) row.findViewById(R.id.newest_type)).setText(item.typename);
        ((TextView) row.findViewById(R.id.newest_enroll)).setText(
                context.getString(R.string.adp_enroll_count, TextUtils.isEmpty(item.enrollnum) ? "0" : item.enrollnum));
        ((TextView) row.findViewById(R.id.newest_left)).setText(
                TextUtils.isEmpty(item.lefttime) ? null : context.getString(R.string.adp_left_time, item.lefttime));
    }
}
