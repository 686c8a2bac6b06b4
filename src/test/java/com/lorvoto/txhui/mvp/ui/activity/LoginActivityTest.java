package com.lorvoto.txhui.mvp.ui.activity;

import static com.lorvoto.txhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.lorvoto.txhui.ApiServer;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.app.TPApplication;
import com.lorvoto.txhui.utils.IntentUtil;
import com.lorvoto.txhui.utils.perference.PreferenceHelper;

import okhttp3.mockwebserver.RecordedRequest;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Logging in with phone and password on the login screen, as the app joins it (its Dagger component, LoginPresenter,
 * LoginModel, Retrofit) against a local server: the token lands in the preferences and the user in TPApplication.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @ClassRule
    public static final ApiServer server = new ApiServer().answer("login", "{\"code\":0,\"msg\":\"登录成功\",\"data\":"
            + "{\"token\":\"tk-8f3a\",\"user\":{\"id\":17,\"nickname\":\"小雨妈妈\"}}}");

    /** Job 3: a phone login. */
    @Test
    public void phoneLoginKeepsTheTokenAndUser() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // The button waits for a whole number and password; both entered in one go (pasted, autofilled) turn it on.
        assertFalse(activity.findViewById(R.id.btn_login).isEnabled());
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800138000");
        ((EditText) activity.findViewById(R.id.et_pass)).setText("secret123");
        assertTrue(activity.findViewById(R.id.btn_login).isEnabled());
        activity.findViewById(R.id.btn_login).performClick();

        server.request("login");
        RecordedRequest request = server.requests().get(0); // the screen's first request
        assertEquals("/api/login", request.getPath());
        assertEquals("phone_number=13800138000&password=secret123", request.getBody().readUtf8());
        waitFor(() -> TPApplication.Companion.getInstance().getMainUser() != null);
        assertEquals("tk-8f3a", PreferenceHelper.getInstance(activity).getString(IntentUtil.getTokenKey()));
        assertEquals(17, TPApplication.Companion.getInstance().getMainUser().getId());
    }
}
