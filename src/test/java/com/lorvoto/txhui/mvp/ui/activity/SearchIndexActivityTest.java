/*
 * Drives SearchIndexActivity under Robolectric against an ApiServer shared by the class. The
 * server answers the search path with a canned payload. Each test starts the screen and types a
 * keyword through Screens.searchFor. It then checks what reached the server and what the screen
 * shows or starts.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import static com.lorvoto.txhui.Screens.findText;
import static com.lorvoto.txhui.Screens.searchFor;
import static com.lorvoto.txhui.Screens.start;
import static com.lorvoto.txhui.Screens.toast;
import static com.lorvoto.txhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.lorvoto.txhui.ApiServer;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.mvp.model.entity.Circular;
import com.lorvoto.txhui.utils.AppConstants;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 8 (global search): SearchIndexActivity asks CommonApi.searchIndex and shows the found sections. */
@RunWith(RobolectricTestRunner.class)
public class SearchIndexActivityTest {

    /**
     * Canned reply with empty activity and contest lists, one circular with id 301 and one child
     * star; the first test relies on that id and on the two names.
     */
    private static final String FOUND = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"activities\":[],\"contests\":[],"
            + "\"circulars\":[{\"id\":301,\"circular_type\":2,\"title\":\"少儿广告拍摄\",\"address\":\"北京市,朝阳区\","
            + "\"price\":200,\"status\":2,\"enrolls_count\":3,\"deadline_at\":\"2030-08-01 00:00:00\","
            + "\"user\":{\"id\":5,\"avatar\":\"\",\"nickname\":\"剧组\"}}],"
            + "\"child_stars\":[{\"id\":88,\"name\":\"童童\",\"avatar\":\"\",\"age\":6}]}}";

    @ClassRule
    public static final ApiServer server = new ApiServer();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void answer() {
        // Because the server is a class rule, both tests share one instance; clearing and then
        // answering again gives each test its own request log with the search answer in place.
        server.clear();
        server.answer("search", FOUND);
    }

    /** Job 8: the keyword typed is searched, the circulars and child stars found are shown, a row opens its detail. */
    @Test
    public void keywordSearchShowsSectionsAndOpensCircular() {
        Activity search = start(new Intent(app, SearchIndexActivity.class));
        searchFor(search, "广告");

        // The keyword reaches the server unchanged, as the keyword query parameter.
        assertEquals("广告", server.request("search").getRequestUrl().queryParameter("keyword"));
        // The circular list fills only after the reply is handled, so this waits instead of
        // asserting at once; once the circulars show, the child list is checked directly.
        waitFor(() -> findText(search.findViewById(R.id.layout_circular), "少儿广告拍摄"));
        assertTrue(findText(search.findViewById(R.id.layout_child), "童童"));

        RecyclerView rows = search.findViewById(R.id.layout_circular).findViewById(R.id.rcv_content);
        // Clicking the first row must start CircularDetailActivity carrying the Circular parsed
        // from the reply, id 301.
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CircularDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(301, ((Circular) next.getParcelableExtra(AppConstants.getIntentCircular())).getId());
    }

    /** Job 8, empty keyword: no request, the screen asks for one. */
    @Test
    public void blankKeywordIsNotSearched() {
        Activity search = start(new Intent(app, SearchIndexActivity.class));
        searchFor(search, "  ");

        assertEquals("搜索关键字不能为空!", toast());
        // A keyword of two spaces counts as empty, so no recorded request path may start with
        // /api/search.
        assertTrue(server.requests().stream().noneMatch(r -> r.getPath().startsWith("/api/search")));
    }
}
