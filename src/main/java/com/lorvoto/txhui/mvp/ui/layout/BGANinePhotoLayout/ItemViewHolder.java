package com.lorvoto.txhui.mvp.ui.layout.BGANinePhotoLayout;

import android.content.Context;
import android.widget.ImageView;

/**
 * One photo cell of a {@link BGANinePhotoLayout}: its image view and the position it shows.
 */
public class ItemViewHolder {

    public final ImageView imageView;
    public int position;

    ItemViewHolder(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
