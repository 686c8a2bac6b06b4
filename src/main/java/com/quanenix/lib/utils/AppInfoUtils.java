/*
 * Reads the installed app's version from the package manager; both getters share getPackageInfo,
 * which returns null instead of throwing.
 */
package com.quanenix.lib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用版本信息
 */
public class AppInfoUtils {

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		// A missing package gives an empty name rather than null.
		return info == null ? "" : info.versionName;
	}

	/**
	 * The installed app's version code, 0 when the package manager doesn't know it.
	 */
	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// The error is logged only when LogUtils was initialized in debug mode.
			LogUtils.e(AppInfoUtils.class, e.getMessage());
			return null;
		}
	}
}
