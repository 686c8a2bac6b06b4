package com.lorvoto.txhui.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.lorvoto.txhui.ApiServer;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.Screens;
import com.quanenix.lib.widget.pulltorefresh.PullToRefreshAdapterViewBase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Test fixture of the child-star screens (the star family): the older MainActivity opened at a tab, the screen one
 * opened next, the user's gestures on their pull-to-refresh lists and drop-downs, a photo handed back by the picker,
 * and the JSON bodies the screens sent.
 */
final class StarFamily {

    private StarFamily() {
    }

    /** The older version's MainActivity, its tab (a view id of its dock) tapped (AccountScreens.closeAll ends it). */
    static Activity mainAt(int tab) {
        Activity main = AccountScreens.start(MainActivity.class);
        Screens.click(main.findViewById(tab));
        return main;
    }

    /** The activity the screen started last, started in turn (asserts that it started one; closeAll ends it). */
    static Activity next(Activity screen) {
        Intent intent = null;
        for (Intent each = shadowOf(screen).getNextStartedActivity(); each != null; each = shadowOf(screen).getNextStartedActivity()) {
            intent = each;
        }
        assertNotNull(intent);
        return AccountScreens.start(intent);
    }

    /** The view of the id that shows on the screen (the home and child-star tabs use the same ids). */
    static View shown(Activity screen, int id) {
        View found = shown(screen.getWindow().getDecorView(), id);
        assertNotNull(found);
        return found;
    }

    /** The view of the id that shows under the view, or null. */
    static View shown(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the latest toast (the older version's ToastUtils shows plain ones), else null. */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The JSON bodies the screens sent to the older version's path ("childStar/loadStars"), in order. */
    static List<JSONObject> sent(ApiServer server, String path) throws JSONException {
        List<JSONObject> bodies = new ArrayList<>();
        for (RecordedRequest each : server.requests()) {
            if (each.getRequestUrl().encodedPath().equals("/mobile/" + path + ".html")) {
                bodies.add(new JSONObject(each.getBody().clone().readUtf8()));
            }
        }
        return bodies;
    }

    /** Waits for the count-th request to the path and returns its body. */
    static JSONObject sentNo(ApiServer server, String path, int count) throws JSONException {
        Screens.waitFor(() -> {
            try {
                return sent(server, path).size() >= count;
            } catch (JSONException e) {
                throw new AssertionError(e);
            }
        });
        return sent(server, path).get(count - 1);
    }

    /** The user's finger pulls the list down from its top and lets go. */
    static void pullDown(View list) {
        long now = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x, 60, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, x, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, 400, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The list comes to rest with its last row in view, as after the user scrolled to its end. */
    static void restAtEnd(PullToRefreshAdapterViewBase<?> list) {
        list.onScrollStateChanged(list.getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        ShadowLooper.idleMainLooper();
    }

    /** Taps the list's or grid's item at the position (its item click). */
    static void tapItem(AbsListView list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        ShadowLooper.idleMainLooper();
    }

    /** Picks the row showing the text in the drop-down (OptionPopup) that shows now. */
    static void choose(String text) {
        ListView rows = (ListView) Screens.popup();
        assertNotNull(text, rows);
        for (int i = 0; i < rows.getCount(); i++) {
            if (text.equals(rows.getItemAtPosition(i))) {
                rows.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError(text);
    }

    /** Types the text into the input dialog that shows (ModifyNameDialog) and confirms it. */
    static void typeInDialog(String text) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.modify_name_input)).setText(text);
        confirmDialog();
    }

    /** Confirms the input dialog that shows, with what it shows. */
    static void confirmDialog() {
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
    }

    /** Turns the wheel of the list dialog that shows (ChooseListDialog) to the value, and confirms it. */
    static void wheelTo(String value) {
        ListView wheel = ShadowDialog.getLatestDialog().findViewById(R.id.list_item_12);
        for (int i = 0; i < wheel.getCount(); i++) {
            if (value.equals(wheel.getItemAtPosition(i))) {
                // the wheel shows five rows, the chosen one in the middle
                wheel.setSelection(i - 2);
                ShadowLooper.idleMainLooper();
                confirmDialog();
                return;
            }
        }
        throw new AssertionError(value);
    }

    /** The photo picker (ChoosePhotoActivity) the screen opened last hands back the file. */
    static void picked(Activity screen, File file) {
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(open, Activity.RESULT_OK, new Intent().putExtra("data", file.getPath()));
        ShadowLooper.idleMainLooper();
    }
}
