package com.lorvoto.txhui.activity;

import static com.lorvoto.txhui.Screens.waitFor;
import static com.lorvoto.txhui.activity.AccountScreens.USER;
import static com.lorvoto.txhui.activity.AccountScreens.json;
import static com.lorvoto.txhui.activity.AccountScreens.opened;
import static com.lorvoto.txhui.activity.AccountScreens.openedScreen;
import static com.lorvoto.txhui.activity.AccountScreens.seconds;
import static com.lorvoto.txhui.activity.AccountScreens.start;
import static com.lorvoto.txhui.activity.AccountScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.lorvoto.txhui.ApiServer;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.app.App;
import com.lorvoto.txhui.bean.User;
import com.lorvoto.txhui.session.SessionManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 1-3 of the older version: the splash's silent re-login (by account or by a social login's token) and
 * update check, the first-run guide, and the choice between register, log in and look around.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @ClassRule
    public static final ApiServer server = new ApiServer();

    @After
    public void leave() {
        AccountScreens.closeAll();
    }

    /** The state a former run left: its user kept, the guide seen. */
    private static void lastRunKept(int loginType) {
        server.clear();
        SessionManager session = SessionManager.getInstance();
        session.setUser(new Gson().fromJson(USER, User.class));
        session.setShowGuide(false);
        session.setLoginType(loginType, loginType == SessionManager.LOGIN_ACCOUNT ? null : "小星星妈妈");
        session.saveAccount("13800138000");
        session.savePassword("secret");
        session.setToken("qq-openid-1001");
    }

    private static SplashActivity splash() {
        return (SplashActivity) start(SplashActivity.class);
    }

    /**
     * Job 1: after a social login, the kept token and platform log the user in again, and the update check finds a
     * newer version; Main opens and offers it, without asking again. (The re-login by account, which the older
     * version's start test follows, is sent the same way: see the refused one below.)
     */
    @Test
    public void job1SplashLogsInAgainByTokenAndOffersTheUpdate() throws Exception {
        lastRunKept(3);
        server.mobile("api/loginByToken", 200, "", USER);
        server.mobile("setting/getVersionInfo", 200, "", "{\"versionCode\":7,\"versionName\":\"2.1\","
                + "\"downloadUrl\":\"http://127.0.0.1/app.apk\",\"description\":\"新增童星频道\"}");
        SplashActivity splash = splash();
        JSONObject sent = json(server.mobileRequest("api/loginByToken"));
        assertEquals("qq-openid-1001", sent.getString("token"));
        assertEquals(3, sent.getInt("logintype"));
        assertEquals("1", json(server.mobileRequest("setting/getVersionInfo")).getString("apptype"));
        waitFor(() -> App.getInstance().isLoggedIn() && splash.updateInfo != null);
        assertEquals("1001", App.getInstance().getUserId());
        seconds(3);
        assertTrue(splash.isFinishing());
        openedScreen(MainActivity.class);
        AlertDialog offer = (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.getClass() == AlertDialog.class).findFirst().get();
        assertTrue(offer.isShowing());
        assertEquals("新增童星频道", shadowOf(offer).getMessage().toString());
        assertEquals(1, server.requests().stream().filter(r -> r.getPath().contains("getVersionInfo")).count());
    }

    /** Job 1's rule: a refused re-login by account leaves nobody logged in, and the splash asks to register or log in. */
    @Test
    public void refusedReLoginByAccountLeadsToTheChoice() throws Exception {
        lastRunKept(SessionManager.LOGIN_ACCOUNT);
        server.mobile("api/login", 401, "密码错误", "null");
        splash();
        JSONObject sent = json(server.mobileRequest("api/login"));
        assertEquals("13800138000", sent.getString("account"));
        assertEquals("secret", sent.getString("password"));
        seconds(3);
        opened(ChooseRuleActivity.class);
        assertFalse(App.getInstance().isLoggedIn());
    }

    /**
     * Job 2: on a first run the splash shows the five guide pictures, which count as seen at once; Back goes on to the
     * choice, and the next start goes there without the guide.
     */
    @Test
    public void job2FirstRunGuideShowsOnce() {
        server.clear();
        splash();
        seconds(3);
        GuideActivity guide = openedScreen(GuideActivity.class);
        assertFalse(SessionManager.getInstance().isShowGuide());
        assertEquals(5, ((ViewPager) guide.findViewById(R.id.guidePager)).getAdapter().getCount());
        guide.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        opened(ChooseRuleActivity.class);
        assertTrue(guide.isFinishing());

        splash();
        seconds(3);
        opened(ChooseRuleActivity.class);
    }

    /** Job 3: the choice opens registration, the login, or Main (and closes), nobody logged in. */
    @Test
    public void job3ChooseRegisterLoginOrSkip() {
        ChooseRuleActivity choice = (ChooseRuleActivity) start(ChooseRuleActivity.class);
        tap(choice, R.id.choose_rule_register);
        opened(RegisterActivity.class);
        tap(choice, R.id.choose_rule_login);
        opened(LoginActivity.class);
        assertFalse(choice.isFinishing());
        tap(choice, R.id.choose_rule_skip);
        opened(MainActivity.class);
        assertTrue(choice.isFinishing());
        assertNull(App.getInstance().getUser());
    }
}
