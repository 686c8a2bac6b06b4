/*
 * Runs the register and forgot-password flows, both from a real LoginActivity whose link starts
 * ValidateActivity, which the test then starts by hand. Both flows fetch a picture captcha on
 * start and send phone and captcha to a verify path. They then send the SMS code with the password
 * pair, and form bodies are compared exactly, field order included. Register is started for a
 * result, so its result is handed back to LoginActivity and the token it stores is checked.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import static com.lorvoto.txhui.Screens.start;
import static com.lorvoto.txhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorvoto.txhui.ApiServer;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.app.TPApplication;
import com.lorvoto.txhui.utils.IntentUtil;
import com.lorvoto.txhui.utils.perference.PreferenceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 4: register and forgot password on ValidateActivity, opened from the login screen; the picture captcha comes
 * from the configured server, the SMS code and the account go to it with the values typed.
 */
@RunWith(RobolectricTestRunner.class)
public class ValidateActivityTest {

    /**
     * Bare success reply with an empty data object, shared by the two verify paths and
     * password/forgot.
     */
    private static final String OK = "{\"code\":0,\"msg\":\"ok\",\"data\":{}}";

    @ClassRule
    public static final ApiServer server = new ApiServer()
            .answer("register/verify", OK)
            .answer("register", "{\"code\":0,\"msg\":\"注册成功\",\"data\":{\"token\":\"tk-new\",\"user\":{\"id\":23,\"nickname\":\"新用户\"}}}")
            .answer("password/verify", OK)
            .answer("password/forgot", OK);

    @Before
    public void forgetEarlierRequests() {
        // Only the request log is emptied; the answers set on the class rule stay for every test.
        server.requests().clear();
    }

    @Test
    public void registerFromTheLoginScreenLogsTheNewUserIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.register);
        // Register is started for a result, so its intent comes from the for-result record rather
        // than from getNextStartedActivity.
        ShadowActivity.IntentForResult forResult = shadowOf(login).getNextStartedActivityForResult();
        Activity validate = start(forResult.intent);
        // Starting ValidateActivity requests the captcha image with a v query parameter; only its
        // presence is checked.
        assertNotNull(server.request("captcha").getRequestUrl().queryParameter("v"));

        type(validate, R.id.tv_phone, "13800138000");
        type(validate, R.id.et_pic_validate, "k7Pq");
        tap(validate, R.id.btn_get_validate);
        // Bodies are compared as exact strings, so the order of form fields matters; the forgot
        // flow sends captcha before phone_number.
        assertEquals("phone_number=13800138000&captcha=k7Pq", server.request("register/verify").getBody().readUtf8());

        type(validate, R.id.tv_phone_validate, "482913");
        type(validate, R.id.tv_pass, "secret123");
        type(validate, R.id.tv_sure_pass, "secret123");
        ((CheckBox) validate.findViewById(R.id.lb_protocol)).setChecked(true);
        // With phone, SMS code and both passwords long enough and the protocol box ticked, the
        // commit button must be enabled.
        assertTrue(validate.findViewById(R.id.btn_commit).isEnabled());
        tap(validate, R.id.btn_commit);
        assertEquals("auth_code=482913&name=13800138000&password=secret123&password_confirmation=secret123",
                server.request("register").getBody().readUtf8());

        waitFor(validate::isFinishing);
        // Robolectric does not pass results between activities, so the result code and intent go
        // to LoginActivity by hand; it must then store tk-new from the register reply.
        shadowOf(login).receiveResult(forResult.intent, shadowOf(validate).getResultCode(), shadowOf(validate).getResultIntent());
        assertEquals("tk-new", PreferenceHelper.getInstance(login).getString(IntentUtil.getTokenKey()));
    }

    @Test
    public void forgotPasswordSendsTheCodeThenTheNewPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_forget_pass);
        Activity validate = start(shadowOf(login).getNextStartedActivity());
        assertNotNull(server.request("captcha").getRequestUrl().queryParameter("v"));

        type(validate, R.id.tv_phone, "13800138000");
        type(validate, R.id.et_pic_validate, "k7Pq");
        tap(validate, R.id.btn_get_validate);
        assertEquals("captcha=k7Pq&phone_number=13800138000", server.request("password/verify").getBody().readUtf8());

        type(validate, R.id.tv_phone_validate, "482913");
        // In the forgot flow this first commit only moves on to the new-password fields; the SMS
        // code is sent later, together with the password.
        tap(validate, R.id.btn_commit);
        type(validate, R.id.tv_pass_find, "newpass88");
        type(validate, R.id.tv_sure_pass_find, "newpass88");
        assertTrue(validate.findViewById(R.id.btn_commit_find).isEnabled());
        tap(validate, R.id.btn_commit_find);
        assertEquals("auth_code=482913&password=newpass88&password_confirmation=newpass88",
                server.request("password/forgot").getBody().readUtf8());
        waitFor(validate::isFinishing);
    }

    @After
    public void logOut() {
        // Drains pending main-looper work, then clears user data, so the register test's login
        // does not carry into the next test.
        ShadowLooper.idleMainLooper();
        TPApplication.Companion.clearUserData();
    }

    /** A tap on a later frame than the one before (ButterKnife drops a second click within one frame). */
    private static void tap(Activity activity, int id) {
        ShadowLooper.idleMainLooper();
        activity.findViewById(id).performClick();
    }

    /**
     * setText fires the view's TextWatchers as typing would, which is how the form sees the
     * values.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
