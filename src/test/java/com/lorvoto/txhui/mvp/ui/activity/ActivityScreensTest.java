/*
 * Covers the activity search, detail and map screens against a class-wide ApiServer that answers
 * every endpoint they call. SignedIn.eachTest signs in a fixed user around each test. openDetail
 * parses the same ACTIVITY JSON the search returns into the entity and passes it as a parcelable
 * extra, so the detail starts from that data. Each test starts its screen, drives it, and checks
 * either the recorded requests and form bodies or the intents the screen started.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import static com.lorvoto.txhui.Screens.findText;
import static com.lorvoto.txhui.Screens.searchFor;
import static com.lorvoto.txhui.Screens.start;
import static com.lorvoto.txhui.Screens.tap;
import static com.lorvoto.txhui.Screens.toast;
import static com.lorvoto.txhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.lorvoto.txhui.ApiServer;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.SignedIn;
import com.lorvoto.txhui.utils.IntentUtil;

import okhttp3.HttpUrl;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The activity (event) screens, with the API answered by MockWebServer: the search (job 36), the detail it
 * opens (job 37) and the venue map the detail opens (job 39).
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityScreensTest {

    /**
     * The same JSON serves as a search row and as the detail's extra. The top-level price is 99
     * while the fee's price is 9900, and the address keeps its comma ("上海市,浦东新区").
     */
    private static final String ACTIVITY = "{\"id\":401,\"title\":\"亲子运动会\",\"cover\":\"http://cdn.example/a/401.jpg\",\"address\":\"上海市,浦东新区\",\"contact\":\"021-5555\","
            + "\"description\":\"<p>一起运动</p>\",\"price\":99,\"min_age\":3,\"max_age\":8,\"deadline_at\":\"2030-08-01 00:00:00\","
            + "\"views_count\":12,\"fees\":[{\"id\":1,\"name\":\"亲子票\",\"price\":9900,\"enrolls_count\":0,\"quantity\":10,"
            + "\"item_no\":\"a1\",\"vip_item_no\":\"v1\"}]}";
    /**
     * An empty-data success envelope, for calls whose answer the screens only need to accept.
     */
    private static final String OK = "{\"code\":0,\"msg\":\"ok\",\"data\":{}}";

    @ClassRule
    public static final ApiServer server = new ApiServer()
            .answer("activity/query", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"page\":1,\"page_size\":18,\"total\":1,\"list\":[" + ACTIVITY + "]}}")
            .answer("collect/has", "{\"code\":0,\"msg\":\"ok\",\"data\":false}")
            .answer("praise/has", "{\"code\":0,\"msg\":\"ok\",\"data\":false}")
            .answer("views_log/add", OK)
            .answer("collect/add", OK)
            .answer("comment/get", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"page\":1,\"page_size\":3,\"total\":1,\"list\":[{\"id\":91,"
                    + "\"type\":3,\"content\":\"孩子玩得很开心\",\"user\":{\"id\":3,\"nickname\":\"乐乐爸爸\"},\"created_at\":\"2019-06-02 09:00:00\"}]}}");

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Applied around each test; it gets the server and the user JSON to sign in as.
     */
    @Rule
    public final TestRule signedIn = SignedIn.eachTest(server, "{\"id\":17,\"nickname\":\"小雨妈妈\"}");

    private Activity openDetail() {
        // Fully qualified, because Activity in this file is android.app.Activity; the parsed
        // entity is cast back to be put as the parcelable extra.
        Object activity = new Gson().fromJson(ACTIVITY, com.lorvoto.txhui.mvp.model.entity.Activity.class);
        return start(new Intent(app, ActivityDetailActivity.class).putExtra(IntentUtil.intentActivity,
                (com.lorvoto.txhui.mvp.model.entity.Activity) activity));
    }

    /** Job 36: the typed keyword goes to activity/query; the answer lists and a row opens the activity's detail. */
    @Test
    public void searchListsActivitiesAndOpensOne() {
        Activity search = start(new Intent(app, SearchActivityActivity.class));
        searchFor(search, "亲子");
        HttpUrl url = server.request("activity/query").getRequestUrl();
        assertEquals("亲子", url.queryParameter("keyword"));
        // The first search asks for page 1.
        assertEquals("1", url.queryParameter("page"));
        View list = search.findViewById(R.id.rcv_activity);
        waitFor(() -> findText(list, "亲子运动会"));
        tap(list, "亲子运动会");
        // The row tap is checked by the intent it started; the detail itself is not launched here.
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(ActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(401, ((com.lorvoto.txhui.mvp.model.entity.Activity) detail.getParcelableExtra(IntentUtil.intentActivity)).getId());
    }

    /** Job 37: the detail shows the activity and its comments, collects it on the server, opens all comments and the map. */
    @Test
    public void detailShowsTheActivityAndCollectsIt() {
        Activity detail = openDetail();
        View page = detail.getWindow().getDecorView();
        assertTrue(findText(page, "亲子运动会"));
        // ¥99 comes from the activity's price of 99, not from the fee's 9900.
        assertTrue(findText(page, "¥99"));
        // The address "上海市,浦东新区" is shown with its comma removed.
        assertTrue(findText(page, "上海市浦东新区"));
        HttpUrl comments = server.request("comment/get").getRequestUrl();
        assertEquals("401", comments.queryParameter("target_id"));
        waitFor(() -> findText(page, "孩子玩得很开心"));
        assertEquals("401", server.request("collect/has").getRequestUrl().queryParameter("target_id"));

        tap(page, "收藏");
        // The whole form body is compared, so both the field order and the type value 3 are fixed
        // by this test.
        assertEquals("type=3&target_id=401", server.request("collect/add").getBody().readUtf8());
        // After collect/add answers, the button's text changes to 已收藏.
        waitFor(() -> findText(page, "已收藏"));
        tap(page, "查看全部评论");
        assertEquals(AllCommentActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        tap(page, "查看地图");
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The map is handed the raw address, with its comma.
        assertEquals("上海市,浦东新区", map.getStringExtra(IntentUtil.INTENT_ADDRESS));
    }

    /** Job 39: the map screen looks up the venue address; the map stand-in finds none, which the screen reports. */
    @Test
    public void mapLooksUpTheVenue() {
        // The map screen is opened directly with the venue address the detail passes.
        Activity map = start(new Intent(app, MapActivity.class).putExtra(IntentUtil.INTENT_ADDRESS, "上海市,浦东新区"));
        assertTrue(findText(map.getWindow().getDecorView(), "查看地图"));
        // In this test environment the address lookup finds nothing, and the screen reports that
        // as this toast.
        assertEquals("抱歉，未能找到结果", toast());
    }
}
