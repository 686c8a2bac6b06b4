package com.lorvoto.txhui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import com.lorvoto.txhui.activity.ChooseRuleActivity;
import com.lorvoto.txhui.activity.GuideActivity;
import com.lorvoto.txhui.activity.LoginActivity;
import com.lorvoto.txhui.activity.MainActivity;
import com.lorvoto.txhui.activity.MessageDetailActivity;
import com.lorvoto.txhui.activity.SplashActivity;

import com.zhouwei.mzbanner.MZBannerView;

import java.io.FileOutputStream;
import java.time.Duration;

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
 * run, where the guide is swiped to its last page and its "立即体验" tapped, and the next one), then the older
 * version's start from an opened JPush notification (see olderVersion), saves a PNG of each screen under target/ and
 * prints the texts it shows.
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
                // The guide (a first run): swipe to its last page, where "立即体验" shows, and tap it; each
                // swipe settles over a second of the screen's frames
                for (int page = 1; page < ((MZBannerView<?>) guide).getDataCount(); page++) {
                    ((MZBannerView<?>) guide).getViewPager().setCurrentItem(page);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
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
        olderVersion(app);
    }

    /**
     * The older version's start: a notification opened as JPush delivers it (to the manifest's receivers, among them
     * jpush.JReceiver), its message screen, whose Back opens the old splash; on this first run the guide, the choice
     * of login, an account login the server answers and the old MainActivity with each of its four tabs.
     */
    private void olderVersion(Application app) throws Exception {
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 1)
                .putExtra(JPushInterface.EXTRA_ALERT, "您报名的通告有了新进展")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"objectid\":\"n201\",\"objecttype\":\"1\"}"));
        ShadowLooper.idleMainLooper();
        Activity messages = show(next(app, MessageDetailActivity.class), "old-messages");
        messages.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        show(next(app, SplashActivity.class), "old-splash");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity guide = show(next(app, GuideActivity.class), "old-guide");
        ViewPager pager = guide.findViewById(R.id.guidePager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        capture(guide, "old-guide-last");
        for (int i = 0; i < pager.getChildCount(); i++) {
            View picture = pager.getChildAt(i).findViewById(R.id.rule);
            if (picture.hasOnClickListeners()) {
                picture.performClick();
            }
        }
        Activity choose = show(next(app, ChooseRuleActivity.class), "old-choose-rule");
        choose.findViewById(R.id.choose_rule_login).performClick();
        Activity login = show(next(app, LoginActivity.class), "old-login");
        ((EditText) login.findViewById(R.id.account)).setText("13800138000");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        for (int i = 0; i < 50 && !login.isFinishing(); i++) {
            // the server's answer to the login closes the screen and opens MainActivity
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        Activity main = show(next(app, MainActivity.class), "old-main-home");
        int[] tabs = {R.id.tabChildStar, R.id.tabMessage, R.id.tabMe};
        String[] names = {"old-main-child-star", "old-main-messages", "old-main-me"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            capture(main, names[i]);
        }
    }

    /** The next activity started of the class (other activities started meanwhile, e.g. by the main push handler, are passed). */
    private static Intent next(Application app, Class<? extends Activity> cls) {
        for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            if (intent.getComponent().getClassName().equals(cls.getName())) {
                return intent;
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not started");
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
