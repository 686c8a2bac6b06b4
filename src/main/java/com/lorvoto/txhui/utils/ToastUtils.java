/*
 * Shows short or long messages through one shared Toast whose view is inflated from layout_toast.
 * The Toast is built on first use from the application instance and reused afterwards.
 */
package com.lorvoto.txhui.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.app.TPApplication;

@SuppressLint("StaticFieldLeak")
public final class ToastUtils {

    /**
     * Created together with toastText on the first non-empty message; later calls only change the
     * text and duration and show it again.
     */
    private static Toast toast = null;
    private static TextView toastText = null;
    public static final ToastUtils INSTANCE = new ToastUtils();

    private static void show(String msg, int duration) {
        // Null or empty messages are ignored, so no Toast is created or shown for them.
        if (!TextUtils.isEmpty((CharSequence) msg)) {
            if (toast == null) {
                toast = new Toast((Context) TPApplication.Companion.getInstance());
                if (toast != null) {
                    toast.setGravity(17, 0, 0);
                }

                // The layout root must be a TextView, or this cast fails.
                toastText = (TextView) LayoutInflater.from((Context) TPApplication.Companion.getInstance()).inflate(R.layout.layout_toast, null);
                if (toast != null) {
                    toast.setView((View) toastText);
                }
            }

            if (toast != null) {
                toast.setDuration(duration);
            }

            if (toastText != null) {
                toastText.setText((CharSequence) msg);
            }

            if (toast != null) {
                toast.show();
            }
        }
    }

    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private ToastUtils() {
    }
}
