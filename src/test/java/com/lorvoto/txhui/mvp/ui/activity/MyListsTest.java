/*
 * Opens the signed-in user's sign-ups, releases and collections screens against one class-wide
 * fake API, with user 17 signed in around each test. Each test checks the first list request's
 * query parameters, waits for a row, then switches tab or taps a row and checks the next request
 * or the started screen. CIRCULAR and SHOW are reused across the answers, so one title can show up
 * on several screens and tabs. The sign-up test also starts the order screen from the recorded
 * intent and checks the amounts taken from order/find.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import static com.lorvoto.txhui.Screens.findText;
import static com.lorvoto.txhui.Screens.popup;
import static com.lorvoto.txhui.Screens.start;
import static com.lorvoto.txhui.Screens.tap;
import static com.lorvoto.txhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvoto.txhui.ApiServer;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.SignedIn;

import okhttp3.HttpUrl;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The signed-in user's own lists, each screen started as the Me tab starts it, with the API answered by
 * MockWebServer: sign-ups (job 45), releases (job 46) and collections (job 47).
 */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

    /**
     * circular_type 1; it is the sign-up row and the collected item.
     */
    private static final String CIRCULAR = "{\"id\":301,\"circular_type\":1,\"type\":\"广告\",\"title\":\"少儿广告拍摄\","
            + "\"price\":200,\"status\":2,\"deadline_at\":\"2030-01-01 00:00:00\",\"created_at\":\"2019-06-01\",\"has_enroll\":true,\"user\":{\"id\":8}}";
    /**
     * circular_type 2; it is the paid show in the sign-ups, and every circular/get answer lists
     * it.
     */
    private static final String SHOW = "{\"id\":302,\"circular_type\":2,\"type\":\"演出\",\"title\":\"儿童剧《小星星》\","
            + "\"price\":300,\"status\":2,\"deadline_at\":\"2030-01-01 00:00:00\",\"created_at\":\"2019-06-01\",\"has_enroll\":true,\"user\":{\"id\":8}}";

    @ClassRule
    public static final ApiServer server = new ApiServer()
            .answer("circular/enroll/get", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"page\":1,\"page_size\":10,\"total\":1,"
                    + "\"list\":[{\"circular\":" + CIRCULAR + ",\"enrolls\":[]}]}}")
            .answer("circular/get/enrolls", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"page\":1,\"page_size\":10,\"total\":1,"
                    + "\"list\":[{\"id\":71,\"intro\":\"\",\"price\":300,\"status\":2,\"child_star\":{\"id\":5,\"name\":\"朵朵\"},"
                    + "\"user\":{\"id\":17},\"circular\":" + SHOW + ",\"circular_role\":{\"id\":3,\"name\":\"小王子\"},"
                    + "\"created_at\":\"2019-06-02 10:00:00\",\"order_id\":\"T20190602\"}]}}")
            .answer("order/find", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"order_id\":\"T20190602\",\"status\":2,"
                    + "\"price\":30000,\"quantity\":3,\"real_paid_amount\":300}}")
            .answer("circular/get", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"page\":1,\"page_size\":10,\"total\":1,\"list\":[" + SHOW + "]}}")
            .answer("collect/get", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"page\":1,\"page_size\":10,\"total\":1,\"list\":[" + CIRCULAR + "]}}")
            .answer("collect/delete", "{\"code\":0,\"msg\":\"ok\",\"data\":{}}");

    @Rule
    public final TestRule signedIn = SignedIn.eachTest(server, "{\"id\":17,\"nickname\":\"小雨妈妈\"}");

    /**
     * Starts the screen the same way the Me tab does, with no extras.
     */
    private static Activity open(Class<? extends Activity> screen) {
        return start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Job 45: my sign-ups, circulars then paid shows; a paid show opens its order with the amounts of order/find. */
    @Test
    public void mySignUpsListBothKindsAndOpenTheOrder() {
        Activity screen = open(MyCircularActivity.class);
        // The sign-up screen's first request asks for circular_type 1.
        assertEquals("1", server.request("circular/enroll/get").getRequestUrl().queryParameter("circular_type"));
        waitFor(() -> findText(screen.findViewById(R.id.rcv_list), "少儿广告拍摄"));

        // Tapping 付费演 in the layout_circular switch makes a second request, to
        // circular/get/enrolls with the user's id and circular_type 2.
        tap(screen.findViewById(R.id.layout_circular), "付费演");
        HttpUrl url = server.request("circular/get/enrolls").getRequestUrl();
        assertEquals("17", url.queryParameter("user_id"));
        assertEquals("2", url.queryParameter("circular_type"));
        waitFor(() -> findText(screen.findViewById(R.id.rcv_list), "儿童剧《小星星》"));
        tap(screen.findViewById(R.id.rcv_list), "儿童剧《小星星》");

        // Robolectric does not launch the recorded intent, so the order screen is started from it
        // by hand.
        Activity order = start(shadowOf(screen).getNextStartedActivity());
        assertEquals("T20190602", server.request("order/find").getRequestUrl().queryParameter("order_id"));
        View page = order.getWindow().getDecorView();
        // The amounts on this page come from order/find's answer, not from the enrolment row.
        waitFor(() -> findText(page, "¥100"));
        assertTrue(findText(page, "小王子"));
        assertTrue(findText(page, "报名成功"));
    }

    /** Job 46: my releases list the user's circulars, then their paid shows; a row opens the circular. */
    @Test
    public void myReleasesListTheUsersCirculars() {
        Activity screen = open(MyReleaseActivity.class);
        HttpUrl url = server.request("circular/get").getRequestUrl();
        assertEquals("17", url.queryParameter("user_id"));
        // The first tab sends type_id -2; the 付费演 tab sends 5.
        assertEquals("-2", url.queryParameter("type_id"));
        waitFor(() -> findText(screen.findViewById(R.id.viewPager), "儿童剧《小星星》"));

        // Cleared so that the lookup below sees the 付费演 tab's own circular/get call rather than
        // the first one.
        server.requests().clear();
        tap(screen.findViewById(R.id.viewPager), "付费演");
        assertEquals("5", server.request("circular/get").getRequestUrl().queryParameter("type_id"));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.viewPager).findViewById(R.id.rcv_list);
        // Waits on the adapter's data rather than on text, because the same title is already on
        // screen from the first tab, so a text wait could pass at once.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        tap(list, "儿童剧《小星星》");
        assertEquals(CircularDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 47: my collections list the collected circulars; a long press and confirm cancels one on the server. */
    @Test
    public void myCollectionsListAndCancel() {
        Activity screen = open(MyCollectActivity.class);
        HttpUrl url = server.request("collect/get").getRequestUrl();
        // Collections ask for type 1 from page 1.
        assertEquals("1", url.queryParameter("type"));
        assertEquals("1", url.queryParameter("page"));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.viewPager).findViewById(R.id.rcv_list);
        waitFor(() -> findText(list, "少儿广告拍摄"));

        tap(list, "少儿广告拍摄");
        assertEquals(CircularDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // A long press on the first row opens the confirm popup; 确定 sends collect/delete with the
        // item's type and its id 301 as form fields.
        list.getLayoutManager().findViewByPosition(0).performLongClick();
        tap(popup(), "确定");
        assertEquals("type=1&target_id=301", server.request("collect/delete").getBody().readUtf8());
        // The row leaves only after the delete answer arrives, so its absence is waited for before
        // the final check.
        waitFor(() -> !findText(list, "少儿广告拍摄"));
        assertFalse(findText(list, "少儿广告拍摄"));
    }
}
