/*
 * Shows and hides the soft keyboard through the input method service. showKeyboard first makes the
 * view focusable and focused, because the service shows input only for the focused view, then
 * requests a forced show. The two hideKeyboard overloads hide it for a window token, taken from
 * the activity's focused view or from the given view.
 */
package com.lorvoto.txhui.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lorvoto.txhui.app.TPApplication;

public final class InputMethodUtils {
    public static void showKeyboard(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager  systemService = (InputMethodManager) TPApplication.Companion.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (systemService != null) {
            // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, as the hide
            // methods here do.
            systemService.showSoftInput(view,InputMethodManager.SHOW_FORCED);
        }
    }

    public static void hideKeyboard(Activity activity) {
        View currentFocus = activity.getCurrentFocus();
        // Without a focused view, a fresh view supplies the (null) window token
        View defaultView = currentFocus == null ? new View(activity) : currentFocus;
        InputMethodManager  systemService = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (systemService != null) {
            systemService.hideSoftInputFromWindow(defaultView.getWindowToken(),0);
        }

    }

    public static void hideKeyboard(View view) {
        InputMethodManager systemService = (InputMethodManager) TPApplication.Companion.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (systemService != null) {
            systemService.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
