/*
 * Runs ApiRequest's login and user-info calls against a local MockWebServer, with the listener
 * copying each answer into the request and response fields. setUp points BaseBiz.HOST_PROPERTY at
 * the server, and loginRequest starts a LoginHost and builds the loader. Each test then waits
 * until response is non-null and reads what the server recorded. The tests cover the POST body,
 * the path, the loading dialog's lifetime, the cookie sent back after login, and how a refused or
 * non-JSON answer reaches the listener.
 */
package com.lorvoto.txhui.request;

import static com.lorvoto.txhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.lorvoto.txhui.bean.User;
import com.lorvoto.txhui.biz.BaseBiz;
import com.quanenix.lib.activity.BaseActivity;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The older version's account login as LoginAccountFragment makes it: ApiRequest with its
 * listener and loading screen, POSTing to the server the host setting points at.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    /** A screen of the older version, as the login screen hosting LoginAccountFragment. */
    public static class LoginHost extends BaseActivity {
        /**
         * The host only needs to be a running screen for the loading dialog, so it shows an empty
         * FrameLayout and its init hooks do nothing.
         */
        @Override
        protected void initContentView(Bundle savedInstanceState) {
            setContentView(new FrameLayout(this));
        }

        @Override
        protected void initViews() {
        }

        @Override
        protected void initData() {
        }
    }

    /**
     * JUnit makes a new test instance for each test, so each test gets its own server, with its
     * own queued answers and recorded requests.
     */
    private final MockWebServer server = new MockWebServer();
    private Request request;
    /**
     * Both are set only inside the listener. A test that makes a second call sets response back to
     * null first, so waitFor waits for the new answer and not the old one.
     */
    private Response response;

    @Before
    public void setUp() throws Exception {
        server.start();
        // The server's base URL ends in "/". The paths asserted later, such as
        // /mobile/api/login.html, show the calls reach this server through the property.
        System.setProperty(BaseBiz.HOST_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // The property is cleared before shutdown so nothing that runs later keeps the address of
        // a server that is gone.
        System.clearProperty(BaseBiz.HOST_PROPERTY);
        server.shutdown();
    }

    private ApiRequest loginRequest() {
        // A LoginHost must already be running before the loader is built; setLoadingActivity names
        // that screen class for the dialog the first test finds.
        Robolectric.buildActivity(LoginHost.class).setup();
        ApiRequest loader = new ApiRequest();
        loader.setListener(new ResponseListener() {
            @Override
            public void onResponse(Request r, Response s) {
                request = r;
                response = s;
            }
        });
        loader.setLoadingActivity(LoginHost.class);
        return loader;
    }

    @Test
    public void loginPostsTheAccountAndHandsTheUserToTheListener() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":200,\"message\":\"\",\"data\":"
                + "{\"userid\":\"17\",\"account\":\"13800000000\",\"nickname\":\"小星\",\"type\":0,\"verify\":2}}"));

        loginRequest().login("13800000000", "secret");
        Dialog loading = ShadowDialog.getLatestDialog();
        // Checked straight after login and before waitFor, so the dialog is showing while the
        // request is still in flight; at the end of the test it must be gone.
        assertTrue(loading.isShowing());
        waitFor(() -> response != null);

        RecordedRequest post = server.takeRequest();
        assertEquals("POST", post.getMethod());
        assertEquals("/mobile/api/login.html", post.getPath());
        JSONObject body = new JSONObject(post.getBody().readUtf8());
        assertEquals("13800000000", body.getString("account"));
        assertEquals("secret", body.getString("password"));
        // The body holds exactly the two fields account and password, and nothing else.
        assertEquals(2, body.length());

        // The login call carries requestCode 0, which the listener gets back with the answer.
        assertEquals(0, request.requestCode);
        assertTrue(response.isSuccess());
        User user = (User) response.data;
        assertEquals("17", user.userid);
        assertEquals("小星", user.nickname);
        assertEquals(0, user.type);
        assertTrue(user.isEffective());
        assertFalse(loading.isShowing());
    }

    /** The server knows the logged-in user by the session its login answer sets: later requests send it back. */
    @Test
    public void aRequestAfterTheLoginCarriesTheSessionCookie() throws Exception {
        // MockWebServer hands out queued answers in order. The first answer goes to login and sets
        // the cookie; the second goes to getUserInfo.
        server.enqueue(new MockResponse().addHeader("Set-Cookie", "JSESSIONID=s17; Path=/")
                .setBody("{\"status\":200,\"message\":\"\",\"data\":{\"userid\":\"17\"}}"));
        server.enqueue(new MockResponse().setBody("{\"status\":200,\"message\":\"\",\"data\":{\"userid\":\"17\"}}"));
        ApiRequest loader = loginRequest();
        loader.login("13800000000", "secret");
        waitFor(() -> response != null);
        response = null;
        loader.getUserInfo();
        waitFor(() -> response != null);
        // takeRequest also returns requests in order, so this call drops the login request and the
        // next one is getUserInfo.
        server.takeRequest();
        RecordedRequest later = server.takeRequest();
        assertEquals("/mobile/api/getUserInfo.html", later.getPath());
        // Only name=value is sent back; the Path attribute from Set-Cookie does not appear in the
        // Cookie header.
        assertEquals("JSESSIONID=s17", later.getHeader("Cookie"));
    }

    @Test
    public void aRefusedOrUnreadableAnswerReachesTheListenerAsAFailure() {
        // A well-formed answer with status 401 is a failure whose message is the server's own
        // text, with no data.
        server.enqueue(new MockResponse().setBody("{\"status\":401,\"message\":\"密码错误\",\"data\":null}"));
        ApiRequest loader = loginRequest();
        loader.login("13800000000", "wrong");
        waitFor(() -> response != null);
        assertTrue(response.isFailed());
        assertEquals("密码错误", response.message);
        assertNull(response.data);

        response = null;
        // A body that is not JSON still reaches the listener. Its statusCode is BaseBiz.NO_ANSWER,
        // it carries a message of its own, and it has no data.
        server.enqueue(new MockResponse().setBody("<html>502 Bad Gateway</html>"));
        loader.login("13800000000", "secret");
        waitFor(() -> response != null);
        assertTrue(response.isFailed());
        assertEquals(BaseBiz.NO_ANSWER, response.statusCode);
        assertTrue(response.hasMessage());
        assertNull(response.data);
    }
}
