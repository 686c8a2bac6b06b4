package com.lorvoto.txhui.util;

import android.text.TextUtils;

/**
 * Checks on the image paths of the forms: a path is either a local file still to upload or the
 * address of one already on the server.
 */
public class EmptyChecker {

	/** True for an address already on the server (http or https), which needs no upload. */
	public static boolean check(String path) {
		return path != null && (path.startsWith("http://") || path.startsWith("https://"));
	}

	public static boolean isNotEmpty(String text) {
		return !TextUtils.isEmpty(text);
	}
}
