package com.lorvoto.txhui.util;

import android.graphics.Bitmap;

import com.lorvoto.txhui.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * The image loader's display options for the older screens' pictures.
 */
public class ImageOptions {

	private static DisplayImageOptions defaultOptions;
	private static DisplayImageOptions avatarOptions;
	private static DisplayImageOptions adOptions;

	/** Pictures and portraits: a grey picture until loaded or when loading fails. */
	public static DisplayImageOptions getDefault() {
		if (defaultOptions == null) {
			defaultOptions = cached().showImageOnLoading(R.mipmap.child_pic_small)
					.showImageForEmptyUri(R.mipmap.child_pic_small)
					.showImageOnFail(R.mipmap.child_pic_small).build();
		}
		return defaultOptions;
	}

	/** User avatars: the round placeholder until loaded or when loading fails. */
	public static DisplayImageOptions getAvatarOptions() {
		if (avatarOptions == null) {
			avatarOptions = cached().showImageOnLoading(R.mipmap.child_pic_small_round)
					.showImageForEmptyUri(R.mipmap.child_pic_small_round)
					.showImageOnFail(R.mipmap.child_pic_small_round).build();
		}
		return avatarOptions;
	}

	/** Adverts: nothing shown until the picture is there, scaled to fill its view. */
	public static DisplayImageOptions getAdOptions() {
		if (adOptions == null) {
			adOptions = cached().imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();
		}
		return adOptions;
	}

	private static DisplayImageOptions.Builder cached() {
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565);
	}
}
