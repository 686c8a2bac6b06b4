/*
 * Shows short toasts through the application context; a null context or an empty message shows
 * nothing, and showMessage and showRes forward to the two show overloads.
 */
package com.quanenix.lib.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 短提示
 */
public class ToastUtils {

	public static void show(Context context, String message) {
		if (context != null && !TextUtils.isEmpty(message)) {
			// Using the application context keeps the toast from holding on to a finishing
			// activity.
			Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
		}
	}

	public static void show(Context context, int resId) {
		if (context != null) {
			// An empty resource string shows nothing, because the text check above catches it.
			show(context, context.getString(resId));
		}
	}

	public static void showMessage(Context context, String message) {
		show(context, message);
	}

	public static void showRes(Context context, int resId) {
		show(context, resId);
	}
}
