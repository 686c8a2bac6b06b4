/*
 * Writes error logs tagged with a prefix plus the caller's simple class name, and only after init
 * has turned logging on.
 */
package com.quanenix.lib.utils;

import android.util.Log;

/**
 * 日志：debug 模式才输出
 */
public class LogUtils {

	/**
	 * False until init is called, so nothing is logged before then.
	 */
	private static boolean enabled;
	private static String prefix = "";

	public static void init(boolean debug, String tagPrefix) {
		enabled = debug;
		prefix = tagPrefix == null ? "" : tagPrefix;
	}

	public static void e(Class<?> cls, String message) {
		if (enabled) {
			// String.valueOf turns a null message into the text "null".
			Log.e(prefix + cls.getSimpleName(), String.valueOf(message));
		}
	}
}
