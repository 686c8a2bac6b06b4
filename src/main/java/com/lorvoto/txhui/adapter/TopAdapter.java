package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.HomeTops;
import com.lorvoto.txhui.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The home page's recommended notices, as large cards: the cover at full width with the notice's
 * slogan, then title, category, sign-up count and time left. A tap on a card is the list's own
 * item click (the card is the notice).
 */
public class TopAdapter extends ListRowAdapter<HomeTops> {

    public TopAdapter(Context context) {
        super(context, R.layout.item_top);
    }

    public void setItems(List<HomeTops> items) {
        setData(items);
    }

    @Override
    protected void bindRow(View row, HomeTops item, int position) {
        ImageLoader.getInstance().displayImage(item.cover,
                (ImageView) row.findViewById(R.id.top_cover), ImageOptions.getDefault());
        TextView slogan = (TextView) row.findViewById(R.id.top_slogan);
        slogan.setText(item.advertising);
        slogan.setVisibility(TextUtils.isEmpty(item.advertising) ? View.GONE : View.VISIBLE);
        ((TextView) row.findViewById(R.id.top_title)).setText(item.title);
        ((TextView) row.findViewById(R.id.top_type)).setText(item.typename);
        ((TextView) row.findViewById(R.id.top_enroll)).setText(
                context.getString(R.string.adp_enroll_count, TextUtils.isEmpty(item.enrollnum) ? "0" : item.enrollnum));
        ((TextView) row.findViewById(R.id.top_left)).setText(
                TextUtils.isEmpty(item.lefttime) ? null : context.getString(R.string.adp_left_time, item.lefttime));
    }
}
