package com.quanenix.lib.widget.banner.view.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One page of a banner: a picture filling the page, loaded from its address by the image loader.
 * A banner makes one holder a page through the no-argument constructor.
 */
public class BannerViewHolder {

	private ImageView imageView;

	public View createView(Context context) {
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return imageView;
	}

	public void bind(String imageUrl) {
		ImageLoader.getInstance().displayImage(imageUrl, imageView);
	}
}
