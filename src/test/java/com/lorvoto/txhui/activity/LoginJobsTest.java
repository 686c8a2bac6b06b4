package com.lorvoto.txhui.activity;

import static com.lorvoto.txhui.Screens.click;
import static com.lorvoto.txhui.Screens.waitFor;
import static com.lorvoto.txhui.activity.AccountScreens.USER;
import static com.lorvoto.txhui.activity.AccountScreens.json;
import static com.lorvoto.txhui.activity.AccountScreens.meTab;
import static com.lorvoto.txhui.activity.AccountScreens.opened;
import static com.lorvoto.txhui.activity.AccountScreens.openedScreen;
import static com.lorvoto.txhui.activity.AccountScreens.start;
import static com.lorvoto.txhui.activity.AccountScreens.tap;
import static com.lorvoto.txhui.activity.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lorvoto.txhui.ApiServer;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.SignedIn;
import com.lorvoto.txhui.app.App;
import com.lorvoto.txhui.session.SessionManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 4-10 of the older version: logging in by account and password, by a social account (up to the stand-ins'
 * answer) or by SMS code, binding a mobile after a social login, registering, resetting a forgotten password and
 * choosing the identity; and the rules their forms check.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @ClassRule
    public static final ApiServer server = new ApiServer();

    @After
    public void leave() {
        AccountScreens.closeAll();
    }

    @Before
    public void forgetRequests() {
        server.clear();
    }

    /** The login screen as the choice at the start opens it. */
    private static LoginActivity login() {
        ChooseRuleActivity choice = (ChooseRuleActivity) start(ChooseRuleActivity.class);
        tap(choice, R.id.choose_rule_login);
        return openedScreen(LoginActivity.class);
    }

    /** The view of the login screen's current tab. */
    private static View tab(LoginActivity login) {
        for (Fragment each : login.getSupportFragmentManager().getFragments()) {
            if (each.isVisible()) {
                return each.getView();
            }
        }
        throw new AssertionError("no tab shows");
    }

    private static void fill(View form, int field, String text) {
        ((TextView) form.findViewById(field)).setText(text);
    }

    /**
     * Job 4: the Me tab's portrait asks a visitor to log in; account and password log in, "remember" keeps them for
     * the next start, and the login closes on the Me tab, which shows the user.
     */
    @Test
    public void job4LoginWithAccountAndPassword() throws Exception {
        server.mobile("api/login", 200, "", USER);
        Activity main = meTab();
        tap(main, R.id.avatar_view);
        LoginActivity login = openedScreen(LoginActivity.class);
        View form = tab(login);
        fill(form, R.id.account, "13800138000");
        fill(form, R.id.password, "secret");
        click(form.findViewById(R.id.register_text));
        click(form.findViewById(R.id.login_btn));
        JSONObject sent = json(server.mobileRequest("api/login"));
        assertEquals("13800138000", sent.getString("account"));
        assertEquals("secret", sent.getString("password"));
        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小星星妈妈", ((TextView) main.findViewById(R.id.nickname_view)).getText().toString());
        assertEquals("secret", SessionManager.getInstance().getPassword());
    }

    /** Job 4's rules: an empty password sends nothing; a refused login shows the server's reason. */
    @Test
    public void loginFormRules() {
        server.mobile("api/login", 401, "密码错误", "null");
        LoginActivity login = login();
        View form = tab(login);
        fill(form, R.id.account, "13800138000");
        click(form.findViewById(R.id.login_btn));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().isEmpty());
        fill(form, R.id.password, "wrong");
        click(form.findViewById(R.id.login_btn));
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(App.getInstance().getUser());
    }

    /** Job 5: WeChat, QQ and Weibo sign-in run up to the stand-ins' "not available", which the screen shows. */
    @Test
    public void job5SocialLoginShowsThePlatformsAnswer() {
        LoginActivity login = login();
        View form = tab(login);
        String[][] platforms = {{"微信", "微信登录不可用"}, {"QQ", "QQ登录不可用"}, {"微博", "微博登录不可用"}};
        for (String[] platform : platforms) {
            com.lorvoto.txhui.Screens.tap(form, platform[0]);
            assertEquals(platform[1], ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        }
        assertTrue(server.requests().isEmpty());
        assertFalse(login.isFinishing());
    }

    /** Job 6: the SMS code tab sends a code to the phone, then logs in with it. */
    @Test
    public void job6LoginWithSmsCode() throws Exception {
        server.mobile("api/sendSmsCode", 200, "", "null").mobile("api/loginByCode", 200, "", USER);
        LoginActivity login = login();
        tap(login, R.id.sendCodeBtn);
        View form = tab(login);
        fill(form, R.id.account, "13800138000");
        click(form.findViewById(R.id.send_code_btn));
        assertEquals("13800138000", json(server.mobileRequest("api/sendSmsCode")).getString("phone"));
        waitFor(() -> "59秒后重新获取".equals(((TextView) form.findViewById(R.id.send_code_btn)).getText().toString())
                || "60秒后重新获取".equals(((TextView) form.findViewById(R.id.send_code_btn)).getText().toString()));
        fill(form, R.id.code_input, "246810");
        click(form.findViewById(R.id.login_btn));
        JSONObject sent = json(server.mobileRequest("api/loginByCode"));
        assertEquals("13800138000", sent.getString("phone"));
        assertEquals("246810", sent.getString("code"));
        waitFor(login::isFinishing);
        opened(MainActivity.class);
        assertEquals("1001", App.getInstance().getUserId());
    }

    /** Job 6's rule: a wrong phone number asks for a right one and sends nothing. */
    @Test
    public void smsCodeNeedsAMobileNumber() {
        LoginActivity login = login();
        tap(login, R.id.sendCodeBtn);
        View form = tab(login);
        fill(form, R.id.account, "1380013");
        click(form.findViewById(R.id.send_code_btn));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().isEmpty());
    }

    /** Job 7: after a social login without a mobile, the number is bound by SMS code and Main opens. */
    @Test
    public void job7BindAMobileAfterSocialLogin() throws Exception {
        server.mobile("api/sendBindCode", 200, "", "null").mobile("api/bindMobile", 200, "", "null");
        SignedIn.inOlderVersion(USER.replace("\"mobile\":\"13800138000\"", "\"mobile\":\"\""));
        LoginAuthActivity bind = (LoginAuthActivity) start(LoginAuthActivity.class);
        type(bind, R.id.account, "13900139000");
        tap(bind, R.id.sendCodeBtn);
        assertEquals("13900139000", json(server.mobileRequest("api/sendBindCode")).getString("mobile"));
        type(bind, R.id.smsCode, "1357");
        tap(bind, R.id.bindBtn);
        JSONObject sent = json(server.mobileRequest("api/bindMobile"));
        assertEquals("13900139000", sent.getString("phone"));
        assertEquals("1357", sent.getString("code"));
        waitFor(() -> "13900139000".equals(App.getInstance().getUser().mobile));
        opened(MainActivity.class);
    }

    /** Job 7's rule: Back does not skip the binding, it logs out. */
    @Test
    public void backOnBindingLogsOut() {
        SignedIn.inOlderVersion(USER);
        SessionManager.getInstance().setToken("wx-openid-1002");
        LoginAuthActivity bind = (LoginAuthActivity) start(LoginAuthActivity.class);
        bind.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(bind.isFinishing());
        assertNull(App.getInstance().getUser());
        assertEquals("", SessionManager.getInstance().getToken());
    }

    /** Job 8: registration with phone, SMS code, invitation code and password logs the new user in. */
    @Test
    public void job8Register() throws Exception {
        server.mobile("api/requestSmsCode", 200, "", "null")
                .mobile("api/register", 200, "", USER.replace("\"type\":0", "\"type\":-1"));
        ChooseRuleActivity choice = (ChooseRuleActivity) start(ChooseRuleActivity.class);
        tap(choice, R.id.choose_rule_register);
        RegisterActivity register = openedScreen(RegisterActivity.class);
        type(register, R.id.phone_edit, "13700137000");
        tap(register, R.id.send_code_button);
        assertEquals("13700137000", json(server.mobileRequest("api/requestSmsCode")).getString("phone"));
        type(register, R.id.invitation_code_edit, "INV42");
        type(register, R.id.password_edit, "pass1234");
        tap(register, R.id.submit_button);
        JSONObject sent = json(server.mobileRequest("api/register"));
        assertEquals("13700137000", sent.getString("phone"));
        assertEquals("pass1234", sent.getString("password"));
        assertEquals("INV42", sent.getString("invitecode"));
        waitFor(() -> App.getInstance().isLoggedIn());
        assertEquals("13700137000", App.getInstance().getUser().mobile);
        assertEquals("pass1234", SessionManager.getInstance().getPassword());
        opened(MainActivity.class);
    }

    /** Job 8's rules: a wrong phone and a missing invitation code stop the registration. */
    @Test
    public void registrationFormRules() {
        RegisterActivity register = (RegisterActivity) start(RegisterActivity.class);
        type(register, R.id.phone_edit, "23700137000");
        tap(register, R.id.submit_button);
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        type(register, R.id.phone_edit, "13700137000");
        type(register, R.id.password_edit, "pass1234");
        tap(register, R.id.submit_button);
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().isEmpty());
    }

    /** Job 9: a forgotten password is reset with an SMS code from the login screen's link. */
    @Test
    public void job9ResetForgottenPassword() throws Exception {
        server.mobile("api/sendForgetCode", 200, "", "null").mobile("api/resetPassword", 200, "", "null");
        View form = tab(login());
        click(form.findViewById(R.id.forgetBtn));
        ForgetActivity forget = openedScreen(ForgetActivity.class);
        type(forget, R.id.account, "13800138000");
        tap(forget, R.id.sendCodeBtn);
        assertEquals("13800138000", json(server.mobileRequest("api/sendForgetCode")).getString("mobile"));
        type(forget, R.id.smsCode, "8642");
        type(forget, R.id.password, "newpass");
        tap(forget, R.id.resetBtn);
        JSONObject sent = json(server.mobileRequest("api/resetPassword"));
        assertEquals("13800138000", sent.getString("account"));
        assertEquals("8642", sent.getString("code"));
        assertEquals("newpass", sent.getString("password"));
        waitFor(forget::isFinishing);
        assertEquals("密码已重置，请用新密码登录", ShadowToast.getTextOfLatestToast());
    }

    /** Job 9's rule: a refused reset shows the server's reason and the screen stays. */
    @Test
    public void refusedResetShowsTheReason() {
        server.mobile("api/resetPassword", 400, "验证码错误", "null");
        ForgetActivity forget = (ForgetActivity) start(ForgetActivity.class);
        type(forget, R.id.account, "13800138000");
        type(forget, R.id.smsCode, "0000");
        type(forget, R.id.password, "newpass");
        tap(forget, R.id.resetBtn);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forget.isFinishing());
    }

    /** Job 10: a user without an identity is asked for one when Main opens; the agency choice is sent and kept. */
    @Test
    public void job10ChooseIdentity() throws Exception {
        server.mobile("createRole/createRole", 200, "", "null");
        SignedIn.inOlderVersion(USER.replace("\"type\":0", "\"type\":-1"));
        start(MainActivity.class);
        CreateRoleActivity role = openedScreen(CreateRoleActivity.class);
        tap(role, R.id.rl_male);
        tap(role, R.id.btn_create_role);
        assertEquals(1, json(server.mobileRequest("createRole/createRole")).getInt("type"));
        waitFor(role::isFinishing);
        assertEquals(1, App.getInstance().getUser().type);
        assertEquals(1, SessionManager.getInstance().getUser().type);
    }
}
