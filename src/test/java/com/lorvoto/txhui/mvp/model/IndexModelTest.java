/*
 * Runs IndexModel.loadHome against a MockWebServer through the app's repository manager. It covers
 * a full feed read from home.json and a refused reply that still arrives as a value. It also
 * covers an HTTP 500 and a data field of the wrong shape, both of which end in onError with no
 * value.
 */
package com.lorvoto.txhui.mvp.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonSyntaxException;
import com.lorvoto.txhui.app.GlobalConfiguration;
import com.lorvoto.txhui.mvp.model.entity.Advert;
import com.lorvoto.txhui.mvp.model.entity.BaseJson;
import com.lorvoto.txhui.mvp.model.entity.Circular;
import com.lorvoto.txhui.mvp.model.entity.HomeBean;

import io.reactivex.observers.TestObserver;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import retrofit2.HttpException;

/**
 * The home feed as IndexPresenter gets it: IndexModel over the app's Retrofit, against a local
 * server.
 */
public class IndexModelTest {

    @Rule
    public final MockWebServer server = new MockWebServer();

    private IndexModel model;

    @Before
    public void setUp() {
        // The last two constructor arguments are null, and loadHome still works in every test
        // here.
        model = new IndexModel(GlobalConfiguration.repositoryManager(server.url("/api/").toString()), null, null);
    }

    @Test
    public void loadHomeReadsTheHomeFeed() throws Exception {
        server.enqueue(new MockResponse().setBody(resource("home.json")));

        // blockingFirst throws if the stream fails, so this test only passes when the call emits a
        // value.
        BaseJson<HomeBean> json = model.loadHome().blockingFirst();

        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("/api/home", request.getPath());
        assertTrue(json.isSuccess());
        HomeBean home = json.getData();
        Advert ad = home.getAds().get(0);
        assertEquals("暑期童星训练营", ad.getTitle());
        assertEquals("https://shop.example/camp", ad.getData().getUrl());
        Circular circular = home.getCirculars().get(0).getData().getCircular();
        assertEquals(301, circular.getId());
        assertEquals("北京市,朝阳区", circular.getAddress());
        assertEquals("星探小王", circular.getUser().getNickname());
        assertEquals(99, (int) home.getActivities().get(0).getData().getActivity().getPrice());
        assertEquals(1, home.getActivities().get(0).getData().getActivity().getFees().size());
        assertTrue(home.getContests().isEmpty());
    }

    @Test
    public void refusedAnswerIsNotSuccess() {
        // HTTP 200 with a non-zero code arrives as a normal value, so callers have to check
        // isSuccess rather than rely on onError.
        server.enqueue(new MockResponse().setBody("{\"code\":1005,\"msg\":\"登录已过期\",\"data\":null}"));

        BaseJson<HomeBean> json = model.loadHome().blockingFirst();

        assertFalse(json.isSuccess());
        assertEquals(1005, json.getCode());
        assertEquals("登录已过期", json.getMsg());
        assertNull(json.getData());
    }

    @Test
    public void serverErrorReachesOnError() {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("oops"));

        // test() subscribes without throwing, unlike blockingFirst, so the error can be inspected.
        TestObserver<BaseJson<HomeBean>> observer = model.loadHome().test();

        // The call finishes asynchronously, so the test waits for it to end before checking
        // values.
        observer.awaitTerminalEvent();
        observer.assertNoValues();
        observer.assertError(e -> e instanceof HttpException && ((HttpException) e).code() == 500);
    }

    @Test
    public void malformedJsonReachesOnError() {
        // data is an array where an object is expected, so Gson throws JsonSyntaxException, which
        // reaches onError.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":[]}"));

        TestObserver<BaseJson<HomeBean>> observer = model.loadHome().test();

        observer.awaitTerminalEvent();
        observer.assertNoValues();
        observer.assertError(JsonSyntaxException.class);
    }

    /**
     * Loads a file from the test classpath in this class's package. The "\A" delimiter makes
     * next() return the whole stream as one string.
     */
    private static String resource(String name) {
        InputStream in = IndexModelTest.class.getResourceAsStream(name);
        return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
    }
}
