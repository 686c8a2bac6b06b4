package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.DetailImage;
import com.lorvoto.txhui.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * A notice's promotional pictures on its detail page, one under the other at full width, each
 * loaded from its full-size path.
 */
public class ImageAdapter extends ListRowAdapter<DetailImage> {

    public ImageAdapter(Context context) {
        super(context, R.layout.item_image);
    }

    public void setItems(List<DetailImage> items) {
        setData(items);
    }

    @Override
    protected void bindRow(View row, DetailImage item, int position) {
        ImageLoader.getInstance().displayImage(item.getDetailImageUrl(),
                (ImageView) row.findViewById(R.id.detail_image), ImageOptions.getDefault());
    }
}
