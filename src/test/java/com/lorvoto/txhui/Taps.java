package com.lorvoto.txhui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Test helpers: tap what shows a text as a user would (the view or the row holding it), read the popup shown last. */
public final class Taps {

    private Taps() {
    }

    /** Clicks the shown view with exactly this text, or the nearest ancestor that handles clicks. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /**
     * Clicks the view and lets the main looper run what the click posted (ButterKnife's click listeners refuse
     * all clicks until their posted re-enable has run, even in later tests).
     */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The content of the popup window shown last (BasePopup's popups are PopupWindows). */
    public static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", window);
        return window.getContentView();
    }

    /** Whether the popup window shown last is showing this text. */
    public static boolean popupShows(String text) {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window != null && window.isShowing() && Screens.findText(window.getContentView(), text);
    }

    /** The text of the toast shown last, "" before any (the app's toasts show their text in a TextView of their own). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : ((TextView) toast.getView()).getText().toString();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
