package com.lorvoto.txhui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.Screens;
import com.lorvoto.txhui.jpush.JReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test helpers of the older version's start and account screens: follow the screen opened last, type into a
 * field, read a request's JSON, let the clock run.
 */
final class AccountScreens {
    /** A user of the older version as its server answers one (bean.User), a parent. */
    static final String USER = "{\"userid\":\"1001\",\"account\":\"13800138000\",\"mobile\":\"13800138000\","
            + "\"email\":\"mama@mail.example\",\"nickname\":\"小星星妈妈\",\"type\":0,\"verify\":0,"
            + "\"wxid\":\"\",\"wbid\":\"\",\"qqid\":\"\"}";

    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    private AccountScreens() {
    }

    /** The intent of the screen the app opened last, asserted to be of the class (null when none was opened). */
    static Intent opened(Class<? extends Activity> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Starts the screen the app opened last, asserted to be of the class. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T openedScreen(Class<T> screen) {
        return (T) start(opened(screen));
    }

    /** The activity the intent names, created, started and resumed; closeAll destroys it. */
    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
            STARTED.add(controller);
            ShadowLooper.idleMainLooper();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen of the class, started as the app starts it. */
    static Activity start(Class<? extends Activity> screen) {
        return start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /**
     * Destroys the screens the test started, as leaving the app does: screens outliving their test would still hear
     * the events and loading marks of the next one (ActivityNavigator keeps every live screen). The push listeners
     * MainActivity registers (JReceiver keeps them for the life of the process, never removing one) go too, so that
     * the pushes of later tests don't reach the screens of this one.
     */
    static void closeAll() {
        for (ActivityController<? extends Activity> each : STARTED) {
            each.pause().stop().destroy();
        }
        STARTED.clear();
        try {
            Field listeners = JReceiver.class.getDeclaredField("listeners");
            listeners.setAccessible(true);
            ((List<?>) listeners.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Forgets the screens the app opened so far (those a screen opens by itself on its way in). */
    static void forgetOpened() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** The older version's Main screen showing its Me tab, for the user logged in (if any). */
    static Activity meTab() {
        Activity main = start(MainActivity.class);
        forgetOpened();
        tap(main, R.id.tabMe);
        return main;
    }

    /** A small picture file, as a camera or the gallery gives one. */
    static File photo(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Writes a small picture where the screen asked the camera or the crop to put one: the file of the media store
     * entry the intent names as its output.
     */
    static void pictureTakenFor(Intent camera) throws IOException {
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        String[] data = {MediaStore.Images.Media.DATA};
        try (Cursor entry = RuntimeEnvironment.getApplication().getContentResolver().query(output, data, null, null, null)) {
            assertTrue(entry.moveToFirst());
            File file = new File(entry.getString(0));
            file.getParentFile().mkdirs();
            Files.copy(photo("taken.png").toPath(), file.toPath());
        }
    }

    /** Hands the result the called screen set to the screen that started it for a result. */
    static void returnResult(Activity caller, Intent call, Activity called) {
        shadowOf(caller).receiveResult(call, shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
    }

    static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    static void tap(Activity screen, int view) {
        Screens.click(screen.findViewById(view));
    }

    static JSONObject json(RecordedRequest request) {
        try {
            return new JSONObject(request.getBody().clone().readUtf8());
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper's clock run the seconds (timers, delayed posts). */
    static void seconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
