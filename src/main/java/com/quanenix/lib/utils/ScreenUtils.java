/*
 * Gives the screen width in pixels from the application context's display metrics.
 */
package com.quanenix.lib.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

	private final Context context;

	private ScreenUtils(Context context) {
		// Keeping the application context means an instance does not hold on to an activity.
		this.context = context.getApplicationContext();
	}

	public static ScreenUtils getInstance(Context context) {
		// Each call makes a new instance; nothing is cached.
		return new ScreenUtils(context);
	}

	public int getScreenWidth() {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
