/*
 * Sets a user, account and password through App and SessionManager, then checks SessionManager
 * reads the same user and password back. It then starts Screen, which hosts one Tab fragment, and
 * calls App.logout. The test checks that the session is empty afterwards and that both the
 * activity and the fragment got result code 3 through onResult. Screen and Tab only record the
 * last code they receive.
 */
package com.lorvoto.txhui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorvoto.txhui.bean.User;
import com.lorvoto.txhui.session.SessionManager;
import com.quanenix.lib.activity.BaseFragment;
import com.quanenix.lib.activity.BaseFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The older version's login state: what SplashActivity's silent login reads on the next start is
 * kept, and logging out forgets it and tells the live screens (event 3).
 */
@RunWith(RobolectricTestRunner.class)
public class AppSessionTest {

    public static class Screen extends BaseFragmentActivity {
        /**
         * -1 means onResult has not been called yet, so a screen that logout never reached keeps
         * -1 and fails the check for 3.
         */
        int event = -1;

        @Override
        protected void initContentView(Bundle savedInstanceState) {
            FrameLayout content = new FrameLayout(this);
            // A fragment transaction needs a container id, and View.generateViewId gives one that
            // no layout resource already uses.
            content.setId(View.generateViewId());
            setContentView(content);
            // commit() is asynchronous, so Tab is only in the fragment manager after the main
            // looper runs, which the test forces with idleMainLooper.
            getSupportFragmentManager().beginTransaction().add(content.getId(), new Tab()).commit();
        }

        @Override
        protected void initViews() {
        }

        @Override
        protected void initData() {
        }

        @Override
        public void onResult(int resultCode, Bundle data) {
            // Overwrites any earlier code, so the assertion sees only the most recent event.
            event = resultCode;
        }
    }

    public static class Tab extends BaseFragment {
        int event = -1;

        @Override
        protected View createContentView(LayoutInflater inflater, ViewGroup container) {
            // An empty layout is enough, because the test only needs the fragment attached and
            // able to receive onResult.
            return new FrameLayout(inflater.getContext());
        }

        @Override
        protected void initViews() {
        }

        @Override
        protected void initData() {
        }

        @Override
        public void onResult(int resultCode, Bundle data) {
            event = resultCode;
        }
    }

    @Test
    public void theLoginIsKeptForTheNextStartAndLogoutForgetsItAndTellsTheScreens() {
        User user = new User();
        user.userid = "17";
        user.nickname = "小星";
        // The user is set through App but read back through SessionManager, so these checks show
        // that App stores it in the session.
        App.getInstance().setUser(user);
        SessionManager.getInstance().saveAccount("13800000000");
        SessionManager.getInstance().savePassword("secret");

        User kept = SessionManager.getInstance().getUser();
        assertEquals("17", kept.userid);
        assertEquals("小星", kept.nickname);
        // No login type is saved in this test, and -1 is the value the test expects in that case.
        assertEquals(-1, SessionManager.getInstance().getLoginType());
        assertEquals("secret", SessionManager.getInstance().getPassword());

        // setup() takes the activity through create, start and resume, and the idle on the next
        // line then runs the pending fragment commit, so getFragments().get(0) is the Tab.
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        ShadowLooper.idleMainLooper();
        Tab tab = (Tab) screen.getSupportFragmentManager().getFragments().get(0);
        // Logout must come after the screen and tab exist, or they would not be live to hear event
        // 3.
        App.getInstance().logout();

        assertFalse(App.getInstance().isLoggedIn());
        assertNull(SessionManager.getInstance().getUser());
        // After logout the password reads as an empty string, while getUser reads as null.
        assertEquals("", SessionManager.getInstance().getPassword());
        assertEquals(3, screen.event);
        assertEquals(3, tab.event);
    }
}
