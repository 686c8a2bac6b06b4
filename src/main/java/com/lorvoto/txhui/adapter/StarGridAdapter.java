package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.ChildStarDetailContent;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Child-star cells (star home tabs, star search results): cover picture, stage name, age and
 * city, favourite count. A tap on a cell is the grid's own item click.
 */
public class StarGridAdapter extends ListRowAdapter<ChildStarDetailContent> {

    public StarGridAdapter(Context context) {
        super(context, R.layout.item_star_grid);
    }

    @Override
    protected void bindRow(View row, ChildStarDetailContent item, int position) {
        ImageLoader.getInstance().displayImage(TextUtils.isEmpty(item.cover) ? item.portrait : item.cover,
                (ImageView) row.findViewById(R.id.star_cover));
        ((TextView) row.findViewById(R.id.star_name)).setText(item.getDetailTitle());
        String info = context.getString(R.string.adp_star_age, item.age);
        if (!TextUtils.isEmpty(item.cityname)) {
            info = info + " " + item.cityname;
        }
        ((TextView) row.findViewById(R.id.star_info)).setText(info);
        ((TextView) row.findViewById(R.id.star_collect)).setText(String.valueOf(item.collectionnum));
    }
}
