package com.lorvoto.txhui.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.app.GlobalConfiguration;
import com.lorvoto.txhui.app.TPApplication;
import com.lorvoto.txhui.utils.IntentUtil;
import com.lorvoto.txhui.utils.perference.PreferenceHelper;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.AfterClass;
import org.junit.BeforeClass;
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

    private static MockWebServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty(GlobalConfiguration.BASE_URL_PROPERTY, server.url("/api/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty(GlobalConfiguration.BASE_URL_PROPERTY);
        server.shutdown();
    }

    /** Job 3: a phone login. */
    @Test
    public void phoneLoginKeepsTheTokenAndUser() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"登录成功\",\"data\":"
                + "{\"token\":\"tk-8f3a\",\"user\":{\"id\":17,\"nickname\":\"小雨妈妈\"}}}"));
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800138000");
        ((EditText) activity.findViewById(R.id.et_pass)).setText("secret123");
        activity.findViewById(R.id.btn_login).performClick();

        RecordedRequest request = server.takeRequest();
        assertEquals("/api/login", request.getPath());
        assertEquals("phone_number=13800138000&password=secret123", request.getBody().readUtf8());
        for (int i = 0; i < 50 && TPApplication.Companion.getInstance().getMainUser() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("tk-8f3a", PreferenceHelper.getInstance(activity).getString(IntentUtil.getTokenKey()));
        assertEquals(17, TPApplication.Companion.getInstance().getMainUser().getId());
    }
}
