/*
 * Plays the older version's start under Robolectric, with one static ApiServer answering
 * messageDetail/loadMessages and api/login for all tests. A JPush "notification opened" broadcast
 * goes through the manifest's receivers to MessageDetailActivity; from there Back, the splash
 * countdown, the guide, the login choice and an account login lead to the old MainActivity and its
 * four tabs. The second test seeds SessionManager as a past login would, so the splash logs in
 * again by itself, and the third checks that a received notification with a plain-text extra
 * starts nothing. Each screen is taken from the application's queue of started activities through
 * next(), and the server's recorded requests are cleared before each test so every request read
 * belongs to that test.
 */
package com.lorvoto.txhui;

import static com.lorvoto.txhui.Screens.click;
import static com.lorvoto.txhui.Screens.findText;
import static com.lorvoto.txhui.Screens.start;
import static com.lorvoto.txhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;
import com.google.gson.Gson;
import com.lorvoto.txhui.activity.ChooseRuleActivity;
import com.lorvoto.txhui.activity.GuideActivity;
import com.lorvoto.txhui.activity.LoginActivity;
import com.lorvoto.txhui.activity.MainActivity;
import com.lorvoto.txhui.activity.MessageDetailActivity;
import com.lorvoto.txhui.activity.SplashActivity;
import com.lorvoto.txhui.activity.fragment.ChildStarFragment;
import com.lorvoto.txhui.activity.fragment.HomeFragment;
import com.lorvoto.txhui.activity.fragment.MeFragment;
import com.lorvoto.txhui.activity.fragment.MessageFragment;
import com.lorvoto.txhui.app.App;
import com.lorvoto.txhui.app.TPApplication;
import com.lorvoto.txhui.bean.User;
import com.lorvoto.txhui.session.SessionManager;

import java.time.Duration;
import java.util.Arrays;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older version's start, as Android and JPush make it: an opened notification reaches jpush.JReceiver through the
 * manifest, its message screen's Back leads to the old splash, then on a first run the guide, the choice of login,
 * an account login answered by the server and the old MainActivity with its four tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class OldStartTest {

    /**
     * The login answer, also turned into a bean.User for SessionManager in the later-run test.
     */
    private static final String USER = "{\"userid\":\"1001\",\"account\":\"13800138000\",\"mobile\":\"13800138000\","
            + "\"nickname\":\"小星星妈妈\",\"type\":0,\"verify\":0,\"member\":\"0\"}";

    @ClassRule
    public static final ApiServer server = new ApiServer()
            .mobile("messageDetail/loadMessages", 200, "", "[{\"messageid\":\"m1\",\"topic\":\"通告消息\","
                    + "\"content\":\"您报名的《小小梦想家》已通过初选\",\"createtime\":\"2026-12-03 10:00\",\"objecttype\":1}]")
            .mobile("api/login", 200, "", USER);

    /**
     * The server is shared by all tests and keeps every request it gets; without this clearing, a
     * request read by path could come from an earlier test.
     */
    @Before
    public void forgetRequests() {
        server.requests().clear();
    }

    @Test
    public void openedNotificationLeadsThroughTheFirstRunToTheOldTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof TPApplication);
        // The category must be the app's package for the manifest's receivers to match; objecttype
        // travels as a string inside the JSON extra.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7)
                .putExtra(JPushInterface.EXTRA_ALERT, "您报名的通告有了新进展")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"objectid\":\"n201\",\"objecttype\":\"1\"}"));
        // Idling runs the receivers, which queue the message screen's start.
        shadowOf(Looper.getMainLooper()).idle();

        // next() passes over any other screen started meanwhile, such as one started by the main
        // version's push handler.
        Activity messages = start(next(app, MessageDetailActivity.class));
        // The body is read from a clone, so the recorded request keeps its bytes for any later
        // read.
        JSONObject asked = new JSONObject(server.mobileRequest("messageDetail/loadMessages").getBody().clone().readUtf8());
        // The type asked for matches the objecttype in the notification's extra, and page 1 is the
        // first page.
        assertEquals(1, asked.getInt("type"));
        assertEquals(1, asked.getInt("page"));
        View screen = messages.getWindow().getDecorView();
        // The title comes from a string resource and shows at once; the message text only shows
        // once the server's answer has been applied, hence waitFor on the next line.
        assertTrue(findText(screen, app.getString(R.string.notice)));
        waitFor(() -> findText(screen, "您报名的《小小梦想家》已通过初选"));

        // Back with no old MainActivity running: the old splash, which leaves after its countdown for the guide
        messages.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Activity splash = start(next(app, SplashActivity.class));
        // Advancing the main looper's clock by 3 seconds lets the splash countdown end, after
        // which the splash finishes and starts the guide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        Activity guide = start(next(app, GuideActivity.class));

        // The guide's last picture goes on to the choice of register, login or skip
        ViewPager pager = guide.findViewById(R.id.guidePager);
        // Idling after the page change lets the pager lay out the pages around item 4 as its
        // children.
        pager.setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        // Children need not be in page order; the loop keeps the last picture that has a click
        // listener, and click() fails if none has one.
        View last = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View picture = pager.getChildAt(i).findViewById(R.id.rule);
            last = picture.hasOnClickListeners() ? picture : last;
        }
        // click() idles the looper after the tap, so the debounced click listeners accept the next
        // tap.
        click(last);
        Activity choose = start(next(app, ChooseRuleActivity.class));
        click(choose.findViewById(R.id.choose_rule_login));

        FragmentActivity login = (FragmentActivity) start(next(app, LoginActivity.class));
        ((EditText) login.findViewById(R.id.account)).setText("13800138000");
        ((EditText) login.findViewById(R.id.password)).setText("secret");
        click(login.findViewById(R.id.login_btn));
        // The login request carries the account typed above.
        JSONObject credentials = new JSONObject(server.mobileRequest("api/login").getBody().clone().readUtf8());
        assertEquals("13800138000", credentials.getString("account"));
        // The login answer comes back on another thread; waitFor idles the main looper until App
        // reports a user.
        waitFor(() -> App.getInstance().isLoggedIn());
        assertTrue(login.isFinishing());

        FragmentActivity main = (FragmentActivity) start(next(app, MainActivity.class));
        // Tab ids and fragment classes pair up by index.
        int[] tabs = {R.id.tabHome, R.id.tabChildStar, R.id.tabMessage, R.id.tabMe};
        Class<?>[] fragments = {HomeFragment.class, ChildStarFragment.class, MessageFragment.class, MeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(main.findViewById(tabs[i]));
            assertTrue(main.findViewById(tabs[i]).isSelected());
            // Only fragments of the four tab classes are checked: the tapped tab's fragment must
            // be visible and the others hidden.
            for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
                if (Arrays.asList(fragments).contains(tab.getClass())) {
                    assertEquals(tab.getClass().getSimpleName(), tab.getClass() == fragments[i], tab.isVisible());
                }
            }
        }
        // Once all tabs have been tapped, no further screen is waiting in the queue.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * A later run: the splash logs the kept user in again and goes to MainActivity; while it runs, Back on a notified
     * message screen only closes that screen.
     */
    @Test
    public void laterRunLogsInAgainAndBackReturnsToTheRunningTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Guide off, saved account, password and user: what a past login leaves for the next
        // start.
        SessionManager.getInstance().setShowGuide(false);
        SessionManager.getInstance().saveAccount("13800138000");
        SessionManager.getInstance().savePassword("secret");
        SessionManager.getInstance().setUser(new Gson().fromJson(USER, User.class));

        Activity splash = start(new Intent(app, SplashActivity.class));
        // The splash sends the saved password, not one typed in.
        JSONObject credentials = new JSONObject(server.mobileRequest("api/login").getBody().clone().readUtf8());
        assertEquals("secret", credentials.getString("password"));
        waitFor(() -> App.getInstance().isLoggedIn());
        // The 3-second countdown is advanced only after the login has completed, so the splash
        // goes on to MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        start(next(app, MainActivity.class));

        // This intent has only the extra, with objecttype "2"; no notification id or alert.
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"objectid\":\"o1\",\"objecttype\":\"2\"}");
        app.sendBroadcast(opened);
        shadowOf(Looper.getMainLooper()).idle();
        Activity messages = start(next(app, MessageDetailActivity.class));
        // With MainActivity already running, Back finishes the message screen and starts nothing
        // else.
        messages.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(messages.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A notification arrives whose extra is plain text, not JSON: the push handlers let it pass and open nothing. */
    @Test
    public void notificationWithAPlainTextExtraIsLeftAlone() {
        Application app = RuntimeEnvironment.getApplication();
        // A received notification, not an opened one; its extra is plain text that can't be parsed
        // as JSON.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 8)
                .putExtra(JPushInterface.EXTRA_ALERT, "您报名的通告有了新进展")
                .putExtra(JPushInterface.EXTRA_EXTRA, "通告有新进展"));
        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs the receivers; the queue of started activities stays empty.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The next activity started of the class (the main version's push handler may start its own screens too). */
    private static Intent next(Application app, Class<? extends Activity> cls) {
        // Intents read before the match are dropped from the queue; any started after it stay for
        // the next call.
        for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            if (intent.getComponent().getClassName().equals(cls.getName())) {
                return intent;
            }
        }
        // The queue emptied without a screen of this class.
        throw new AssertionError(cls.getSimpleName() + " not started");
    }
}
