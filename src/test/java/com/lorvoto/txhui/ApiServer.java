package com.lorvoto.txhui;

import static org.junit.Assert.assertNotNull;

import com.lorvoto.txhui.app.GlobalConfiguration;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.rules.ExternalResource;

/**
 * Test fixture: a local server that the app's API address points at while a test class runs (use it as a
 * {@code @ClassRule}, so the address is set before the Application is made). It answers each path (query left out)
 * with the body given for it, else 404, and records every request.
 */
public class ApiServer extends ExternalResource {

    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    /** Answers the path under the API address ("home" for /api/home) with the body from now on. */
    public ApiServer answer(String path, String body) {
        answers.put("/api/" + path, body);
        return this;
    }

    /** The first request to the path under the API address, once it has come (the main looper runs meanwhile). */
    public RecordedRequest request(String path) {
        RecordedRequest[] found = new RecordedRequest[1];
        Screens.waitFor(() -> {
            for (RecordedRequest each : requests) {
                if (each.getRequestUrl().encodedPath().equals("/api/" + path)) {
                    found[0] = each;
                    return true;
                }
            }
            return false;
        });
        assertNotNull(path, found[0]);
        return found[0];
    }

    /** The form fields of a request's body, read as the query of a URL (queryParameter, queryParameterValues). */
    public static HttpUrl form(RecordedRequest request) {
        return HttpUrl.get("http://form/?" + request.getBody().clone().readUtf8());
    }

    /** Whether a request to the path and query under the API address ("a?b=1" for /api/a?b=1) has come. */
    public boolean asked(String pathAndQuery) {
        for (RecordedRequest each : requests) {
            if (each.getPath().equals("/api/" + pathAndQuery)) {
                return true;
            }
        }
        return false;
    }

    public List<RecordedRequest> requests() {
        return requests;
    }

    public void clear() {
        answers.clear();
        requests.clear();
    }

    @Override
    protected void before() throws Throwable {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                String body = answers.get(request.getRequestUrl().encodedPath());
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        server.start();
        System.setProperty(GlobalConfiguration.BASE_URL_PROPERTY, server.url("/api/").toString());
    }

    @Override
    protected void after() {
        System.clearProperty(GlobalConfiguration.BASE_URL_PROPERTY);
        try {
            server.shutdown();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
