/*
 * Points BaseBiz's host system property at a local MockWebServer and runs VersionBiz.getVersion.
 * It waits for the listener to receive the answer, then checks the request path, the apptype field
 * of the JSON body and the version parsed from the reply.
 */
package com.lorvoto.txhui.bean;

import static com.lorvoto.txhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvoto.txhui.biz.BaseBiz;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;
import com.quanenix.lib.utils.UpdateManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The update check of SplashActivity and SettingsActivity: VersionBiz names a fixed address, and
 * the host setting sends it to this machine instead.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionBizTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Stays null until the listener fires, and waitFor polls it to know the asynchronous call has
     * finished.
     */
    private Response response;

    @Before
    public void setUp() throws Exception {
        server.start();
        // server.url("/") ends in a slash, so VersionBiz's fixed path lands on this server as
        // /mobile/setting/getVersionInfo.html.
        System.setProperty(BaseBiz.HOST_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // Clears the property so that later tests do not send their requests to a server that has
        // been shut down.
        System.clearProperty(BaseBiz.HOST_PROPERTY);
        server.shutdown();
    }

    @Test
    public void theVersionCheckGoesToTheHostSettingAndAnswersTheVersion() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":200,\"message\":\"\",\"data\":{\"versionCode\":7,"
                + "\"versionName\":\"2.1\",\"downloadUrl\":\"http://127.0.0.1/app.apk\"}}"));
        VersionBiz biz = new VersionBiz();
        biz.setListener(new ResponseListener() {
            @Override
            public void onResponse(Request request, Response answer) {
                response = answer;
            }
        });
        biz.getVersion();
        waitFor(() -> response != null);

        RecordedRequest post = server.takeRequest();
        assertEquals("/mobile/setting/getVersionInfo.html", post.getPath());
        // The body is JSON, not form encoding, so it is parsed with JSONObject to read apptype.
        assertEquals("1", new JSONObject(post.getBody().readUtf8()).getString("apptype"));
        assertTrue(response.isSuccess());
        // response.data holds the parsed reply as a plain object, so it is cast back to the
        // Version type.
        UpdateManager.Version version = (UpdateManager.Version) response.data;
        assertEquals(7, version.versionCode);
        assertEquals("2.1", version.versionName);
    }
}
