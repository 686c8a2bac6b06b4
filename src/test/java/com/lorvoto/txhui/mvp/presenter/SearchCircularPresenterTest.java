/*
 * Runs the circular search through a real SearchCircularModel whose repository points at
 * MockWebServer. A View stores either the list given to showSearch or the code given to
 * showSearchFail in one-element arrays. The test calls searchCircular with a keyword, a page, a
 * page size and a FilterMenu, then idles the main looper. It then reads the one recorded request
 * to check how each argument became a query parameter, and checks that the parsed list reached the
 * view.
 */
package com.lorvoto.txhui.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lorvoto.txhui.TrampolineSchedulers;
import com.lorvoto.txhui.app.GlobalConfiguration;
import com.lorvoto.txhui.mvp.contract.CircularSearchContract;
import com.lorvoto.txhui.mvp.model.SearchCircularModel;
import com.lorvoto.txhui.mvp.model.entity.ListCircular;
import com.lorvoto.txhui.mvp.ui.layout.CircularFilterLayout;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The circular search as SearchCircularActivity runs it: SearchCircularPresenter and SearchCircularModel
 * over the app's Retrofit (CircularApi.queryCirculars) against a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchCircularPresenterTest {

    @Rule
    public final TrampolineSchedulers schedulers = new TrampolineSchedulers();

    @Rule
    public final MockWebServer server = new MockWebServer();

    @Test
    public void filterBecomesQueryAndListReachesView() throws Exception {
        // Page 2 with total 11 but only one row, so the assert on getTotal proves the total comes
        // from the envelope and not from the size of the list.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"page\":2,\"page_size\":10,"
                + "\"total\":11,\"list\":[{\"id\":301,\"title\":\"少儿广告\",\"address\":\"北京市,朝阳区\",\"price\":200}]}}"));
        // One-element arrays, because the anonymous View can only capture effectively final locals
        // but still has to hand back what it received.
        final ListCircular[] shown = new ListCircular[1];
        // The sentinel -1 stays unless showSearchFail is called; the last assert uses it to prove
        // no failure was reported.
        final int[] failed = {-1};
        CircularSearchContract.View view = new CircularSearchContract.View() {
            @Override
            public void showSearch(ListCircular list) {
                shown[0] = list;
            }

            @Override
            public void showSearchFail(int i) {
                failed[0] = i;
            }
        };
        // Errors are dropped here; a failure would instead show up as shown[0] staying null.
        RxErrorHandler errorHandler = RxErrorHandler.builder().with(RuntimeEnvironment.getApplication())
                .responseErrorListener((context, t) -> { }).build();
        SearchCircularModel model = new SearchCircularModel(
                GlobalConfiguration.repositoryManager(server.url("/api/").toString()), null, null);
        SearchCircularPresenter presenter = new SearchCircularPresenter(model, view, errorHandler, null, null, null);

        // The asserts below expect this FilterMenu to come out as address 北京市, type_id 3, gender
        // 1, min_age 4, max_age 8, price 500, and no permission parameter for the null argument.
        presenter.searchCircular("广告", 2, 10,
                new CircularFilterLayout.FilterMenu("北京市", 3, 1, 4, 8, null, 500));
        shadowOf(Looper.getMainLooper()).idle();

        // takeRequest returns the first request the server received; it was made during
        // searchCircular.
        RecordedRequest request = server.takeRequest();
        HttpUrl url = request.getRequestUrl();
        // The base /api/ joined with the relative path circular/query.
        assertEquals("/api/circular/query", url.encodedPath());
        assertEquals("2", url.queryParameter("page"));
        assertEquals("10", url.queryParameter("page_size"));
        assertEquals("1", url.queryParameter("gender"));
        assertEquals("4", url.queryParameter("min_age"));
        assertEquals("8", url.queryParameter("max_age"));
        // HttpUrl.queryParameter returns null when the name is absent, so this checks that the
        // null filter field is left out rather than sent empty.
        assertNull(url.queryParameter("permission"));
        assertEquals("北京市", url.queryParameter("address"));
        assertEquals("3", url.queryParameter("type_id"));
        assertEquals("广告", url.queryParameter("keyword"));
        assertEquals("500", url.queryParameter("price"));
        assertNotNull(shown[0]);
        assertEquals(11, shown[0].getTotal());
        assertEquals(301, shown[0].getList().get(0).getId());
        assertEquals("少儿广告", shown[0].getList().get(0).getTitle());
        assertEquals(-1, failed[0]);
    }
}
