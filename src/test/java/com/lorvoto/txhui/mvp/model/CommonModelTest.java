/*
 * Builds CommonModel on the app's repository manager, pointed at a MockWebServer under /api/. It
 * runs each call to completion and checks the method, the path with its query and the form body of
 * the request the server recorded.
 */
package com.lorvoto.txhui.mvp.model;

import static org.junit.Assert.assertEquals;

import com.lorvoto.txhui.app.GlobalConfiguration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * Each CommonModel call reaches the API its name (and CommonPresenter's use of it) says.
 */
public class CommonModelTest {

    @Rule
    public final MockWebServer server = new MockWebServer();

    private CommonModel model;

    @Before
    public void setUp() {
        // The trailing slash in /api/ makes the relative API paths resolve under it, as the
        // expected paths show.
        model = new CommonModel(GlobalConfiguration.repositoryManager(server.url("/api/").toString()));
    }

    @Test
    public void collectPraiseAndOrderCallsReachTheirApis() throws Exception {
        // CommonPresenter passes the target type first, then the target id
        assertCall("POST", "/api/collect/add", "type=3&target_id=42", () -> model.collect(3, 42).blockingFirst());
        assertCall("DELETE", "/api/collect/delete", "type=3&target_id=42", () -> model.uncollect(3, 42).blockingFirst());
        // GET calls carry their arguments in the query string, so the expected body is empty.
        assertCall("GET", "/api/collect/has?type=3&target_id=42", "", () -> model.isCollected(3, 42).blockingFirst());
        assertCall("GET", "/api/praise/has?type=3&target_id=42", "", () -> model.isPraised(3, 42).blockingFirst());
        assertCall("DELETE", "/api/praise/delete", "type=3&target_id=42", () -> model.praise(3, 42).blockingFirst());
        assertCall("POST", "/api/views_log/add", "type=3&target_id=42", () -> model.browse(3, 42).blockingFirst());
        assertCall("PUT", "/api/order/cancel", "order_id=T100", () -> model.cancelOrder("T100").blockingFirst());
        assertCall("PUT", "/api/file/save", "key=k1", () -> model.getFileByKey("k1").blockingFirst());
    }

    /**
     * Queues a success reply before each call, because MockWebServer answers requests in queue
     * order. blockingFirst has already waited for the reply, so takeRequest returns the request at
     * once.
     */
    private void assertCall(String method, String path, String body, Runnable call) throws Exception {
        // A null data field is enough, since only the request is checked.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":null}"));
        call.run();
        RecordedRequest request = server.takeRequest();
        assertEquals(method, request.getMethod());
        assertEquals(path, request.getPath());
        assertEquals(body, request.getBody().readUtf8());
    }
}
