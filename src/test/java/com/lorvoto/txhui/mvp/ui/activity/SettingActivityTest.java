/*
 * Checks the logout button on SettingActivity against a class-wide ApiServer, with a user signed
 * in through SignedIn before each test. In one test the server accepts logout. That test expects a
 * POST, the screen finishing, the application no longer logged in and LoginActivity started next.
 * In the other the server refuses with a nonzero code, and the screen must toast its msg and keep
 * the user.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import static com.lorvoto.txhui.Screens.start;
import static com.lorvoto.txhui.Screens.toast;
import static com.lorvoto.txhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.lorvoto.txhui.ApiServer;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.SignedIn;
import com.lorvoto.txhui.app.TPApplication;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 5 (settings and logout): the logout button on SettingActivity, through SettingPresenter and AccountApi.logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @ClassRule
    public static final ApiServer server = new ApiServer();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        // Requests from the earlier test are cleared first, so request("logout") sees only this
        // test's call.
        server.clear();
        SignedIn.as("{\"id\":17,\"nickname\":\"小雨妈妈\"}");
    }

    /** Job 5: logout asks the server, forgets the user and opens the login screen. */
    @Test
    public void logoutSignsOutAndOpensLogin() {
        // The logout answer is set inside each test because the two tests need opposite replies.
        server.answer("logout", "{\"code\":0,\"msg\":\"ok\",\"data\":{}}");
        Activity setting = start(new Intent(app, SettingActivity.class));

        setting.findViewById(R.id.btn_logout).performClick();

        assertEquals("POST", server.request("logout").getMethod());
        // The screen finishes only after the reply is handled, so the login state and the next
        // activity are checked after waiting for it.
        waitFor(setting::isFinishing);
        assertFalse(TPApplication.Companion.getInstance().isLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 5, refused: the server's message is shown and the user stays signed in on the screen. */
    @Test
    public void refusedLogoutShowsTheMessageAndKeepsTheUser() {
        server.answer("logout", "{\"code\":1001,\"msg\":\"注销失败,请稍后再试\",\"data\":null}");
        Activity setting = start(new Intent(app, SettingActivity.class));

        setting.findViewById(R.id.btn_logout).performClick();

        // The toast must be the server's msg text itself, not a fixed message of the app.
        waitFor(() -> "注销失败,请稍后再试".equals(toast()));
        assertTrue(TPApplication.Companion.getInstance().isLogin());
        assertFalse(setting.isFinishing());
    }
}
