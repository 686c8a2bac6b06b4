package com.quanenix.lib.utils;

import android.os.Environment;

/**
 * 外部存储
 */
public class SdCardUtils {

	/**
	 * True only when external storage is mounted read-write; a read-only mount gives false.
	 */
	public static boolean isAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
