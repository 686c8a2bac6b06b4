/*
 * Asks the system input method service to close the keyboard bound to a view's window, and does
 * nothing for a null view.
 */
package com.quanenix.lib.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class KeyboardUtils {

	/**
	 * Hides the soft keyboard the view's window shows.
	 */
	public static void hideSoftInput(View view) {
		if (view == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// With flags 0 the keyboard hides even when it was shown explicitly rather than
			// implicitly.
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
