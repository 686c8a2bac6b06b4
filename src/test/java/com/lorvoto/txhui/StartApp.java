package com.lorvoto.txhui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhouwei.mzbanner.MZBannerView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of the test run: surefire takes only *Test classes): starts the app the way
 * Android does, the Application from the manifest and then the activity of its MAIN/LAUNCHER filter, twice (a first
 * run, where the guide is swiped to its last page and its "立即体验" tapped, and the next one), saves a PNG of each
 * screen under target/ and prints the texts it shows.
 * The API base URL comes from the system property txhui.api.base_url (the start command points it at stubs/server).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        for (int run = 1; run <= 2; run++) {
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = show(launch, "run" + run + "-launcher");
            View guide = activity.findViewById(R.id.viewPager);
            if (guide instanceof MZBannerView && ((MZBannerView<?>) guide).getDataCount() > 0) {
                // The guide (a first run): swipe to its last page, where "立即体验" shows, and tap it
                for (int page = 1; page < ((MZBannerView<?>) guide).getDataCount(); page++) {
                    ((MZBannerView<?>) guide).getViewPager().setCurrentItem(page);
                }
                capture(activity, "run" + run + "-guide-last");
                activity.findViewById(R.id.btn_start).performClick();
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                show(next, "run" + run + "-next");
            }
            activity.finish();
        }
    }

    private Activity show(Intent intent, String name) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        capture(activity, name);
        return activity;
    }

    private void capture(Activity activity, String name) throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = "target/start-" + name + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + file + ")");
        printTexts(root);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
