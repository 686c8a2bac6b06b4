package com.lorvoto.txhui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.internal.DebouncingOnClickListener;
import com.lorvoto.txhui.app.TPApplication;
import com.lorvoto.txhui.mvp.ui.activity.MainActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Test helpers for screens: start an activity from an intent as Android does, let the main looper run the
 * answers of the io threads until a condition holds, find a shown text and tap it as a user would (the view or the
 * row holding it), read the latest toast or popup.
 */
public final class Screens {

    private Screens() {
    }

    /** The activity the intent names, created, started and resumed. */
    public static Activity start(Intent intent) {
        enableClicks();
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts MainActivity, taps its tab at the index and returns the tab's fragment (tagged with its class name). */
    public static Fragment openMainTab(int index, Class<? extends Fragment> fragment) {
        FragmentActivity main = (FragmentActivity) start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(((ViewGroup) main.findViewById(R.id.mainTabBar)).getChildAt(index));
        return main.getSupportFragmentManager().findFragmentByTag(fragment.getName());
    }

    /** Lets the main looper run until the condition holds (5 s at most), and asserts it. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Whether the view or a shown child of it is a TextView showing exactly the text. */
    public static boolean findText(View view, String text) {
        return viewWithText(view, text) != null;
    }

    /** The view or the first shown child of it that is a TextView showing exactly the text, else null. */
    public static View viewWithText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the shown view under the root (a screen, a list, a popup's content) with exactly this text, or its nearest
     * ancestor that handles clicks (the row or button holding the text); asserts that the text shows.
     */
    public static void tap(View root, String text) {
        View view = root == null ? null : viewWithText(root, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Types the keyword into the screen's search box (R.id.et_search) and presses the keyboard's search key. */
    public static void searchFor(Activity screen, String keyword) {
        EditText box = screen.findViewById(R.id.et_search);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The text of the latest toast (ToastUtils shows it in a TextView of its own), null when none was shown. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    /** The content of the popup window shown latest while it shows (BasePopup's popups), else null. */
    public static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null || !popup.isShowing() ? null : popup.getContentView();
    }

    /** Whether the popup window shown latest is showing this text. */
    public static boolean popupShows(String text) {
        View popup = popup();
        return popup != null && findText(popup, text);
    }

    /** Loads the province list as MainActivity does on the way in (the area pickers of later screens read it). */
    public static void areasLoaded() {
        TPApplication app = TPApplication.Companion.getInstance();
        app.initArea();
        waitFor(() -> app.getAreaData() != null);
    }

    /**
     * Taps the view, then lets the main looper run as it does between two taps of a user (ButterKnife's click
     * listeners refuse all clicks until their posted re-enable has run).
     */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * ButterKnife's @OnClick listeners ignore taps until a post to the main looper re-enables them; the looper is
     * emptied between tests, so a test ending right after a tap would leave the next test's taps ignored.
     */
    private static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the list's row at the index with a touch down and up at its middle (lists that listen to touches). */
    public static void tapRow(ViewGroup list, int index) {
        View row = list.getChildAt(index);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The screen an app's launch helper opens, called from a plain activity as the screens before it call it. */
    public static Activity opened(Consumer<Activity> launch) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        launch.accept(host);
        return start(shadowOf(host).getNextStartedActivity());
    }

    /** A small file of the name in the app's cache, standing for a picked photo or video. */
    public static File file(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3});
        return file;
    }

    /** Answers the picker (PictureSelector) the screen opened last with the file, of PictureConfig's kind. */
    public static void pick(Activity screen, File file, int kind) {
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).getNextStartedActivity();
        LocalMedia media = new LocalMedia(file.getPath(), 12000, kind, kind == PictureConfig.TYPE_VIDEO ? "video/mp4" : "image/jpeg");
        shadowOf(screen).receiveResult(open, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(media)));
    }
}
