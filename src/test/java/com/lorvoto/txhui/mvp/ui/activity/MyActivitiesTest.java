/*
 * Exercises the enrolment list and the enrolment detail screen against a class-wide fake API, with
 * user 17 signed in around every test. The list test starts MyActivityActivity, waits for the all
 * tab's request and checks that tapping a row starts MyActivityDetailActivity with the parsed
 * enrolment. The detail tests start that screen directly through openEnrollment. Each detail test
 * sets its own order/find answer before the screen starts, because the order is looked up as the
 * screen opens. The pay test then drives, in order: paying, the pay page's result, the order query
 * and the confirmed cancellation.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import static com.lorvoto.txhui.Screens.findText;
import static com.lorvoto.txhui.Screens.popup;
import static com.lorvoto.txhui.Screens.popupShows;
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
import com.lorvoto.txhui.mvp.model.entity.ActivityEnroll;
import com.lorvoto.txhui.utils.AppConstants;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The user's activity enrollments, with the API answered by MockWebServer: the list (job 41) and the enrollment's
 * order (job 42).
 */
@RunWith(RobolectricTestRunner.class)
public class MyActivitiesTest {

    /**
     * One enrolment shared by the list answer and openEnrollment, so both screens see order A1001
     * with quantity 3 and price 99; the detail page's ¥99*3 joins those two fields.
     */
    private static final String ENROLL = "{\"id\":61,\"quantity\":3,\"phone\":\"13800138000\",\"status\":5,\"order_id\":\"A1001\","
            + "\"created_at\":\"2019-06-05 12:00:00\",\"user\":{\"id\":17},\"child_stars\":[],\"activity\":{\"id\":401,"
            + "\"title\":\"亲子运动会\",\"cover\":\"http://cdn.example/a/401.jpg\",\"address\":\"上海市,浦东新区\",\"price\":99,"
            + "\"deadline_at\":\"2030-08-01 00:00:00\",\"views_count\":12,\"fees\":[]}}";

    @ClassRule
    public static final ApiServer server = new ApiServer()
            .answer("activity/enrolls", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"page\":1,\"page_size\":10,\"total\":1,\"list\":[" + ENROLL + "]}}")
            .answer("order/pay", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"order_id\":\"A1001\",\"options\":{\"url\":\"https://pay.example/A1001\"}}}")
            .answer("order/query", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"order_id\":\"A1001\",\"status\":2}}")
            .answer("order/cancel", "{\"code\":0,\"msg\":\"ok\",\"data\":{}}");

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The same user id 17 appears as the enrolment's user.
     */
    @Rule
    public final TestRule signedIn = SignedIn.eachTest(server, "{\"id\":17,\"nickname\":\"小雨妈妈\"}");

    /** Job 41: the "all" tab lists activity/enrolls (status 6) with each order's state; a row opens the enrollment. */
    @Test
    public void myActivitiesListTheEnrollments() {
        Activity screen = start(new Intent(app, MyActivityActivity.class));
        // Waits for the all tab's exact query, status 6 and the first page of ten, so the rows
        // read below are known to come from that request.
        waitFor(() -> server.asked("activity/enrolls?status=6&page=1&page_size=10"));
        // The list is searched inside the view pager, so the row list found is the pager page's
        // own list.
        View list = screen.findViewById(R.id.viewPager).findViewById(R.id.rcv_list);
        waitFor(() -> findText(list, "亲子运动会"));
        assertTrue(findText(list, "待支付"));
        tap(list, "亲子运动会");
        // Robolectric records a started intent without launching it, so the detail's intent is
        // read back from the shadow.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The enrolment travels as a parcelable extra; its order id shows that the tapped row's
        // data reached the detail screen.
        assertEquals("A1001", ((ActivityEnroll) detail.getParcelableExtra(AppConstants.intentActivityEnroll)).getOrder_id());
    }

    private Activity openEnrollment() {
        // The default mode plus the enrolment parsed by Gson from ENROLL matches what the list
        // passes when a row is tapped.
        return start(new Intent(app, MyActivityDetailActivity.class)
                .putExtra(AppConstants.intentType, MyActivityDetailActivity.Companion.getModeDefault())
                .putExtra(AppConstants.intentActivityEnroll, new Gson().fromJson(ENROLL, ActivityEnroll.class)));
    }

    /** A refused order lookup shows the server's reason on the enrollment screen. */
    @Test
    public void refusedOrderShowsTheReason() {
        // A non-zero code with a msg is the refusal case; it is answered before the screen starts,
        // since the lookup happens while the screen opens.
        server.answer("order/find", "{\"code\":1,\"msg\":\"订单不存在\"}");
        openEnrollment();
        server.request("order/find");
        // The toast is a fixed prefix, a colon and the server's msg.
        waitFor(() -> "获取订单详情失败:订单不存在".equals(toast()));
    }

    /** Job 42: an unpaid enrollment shows its order; paying opens the pay page and queries the result; cancelling puts order/cancel. */
    @Test
    public void unpaidEnrollmentPaysAndCancels() throws Exception {
        // Status 1 sets up the unpaid case, and the page is expected to show 待支付.
        server.answer("order/find", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"order_id\":\"A1001\",\"status\":1,\"price\":29700,\"quantity\":3}}");
        Activity screen = openEnrollment();
        View page = screen.getWindow().getDecorView();
        // The lookup is keyed by the enrolment's order id, sent as a query parameter.
        assertEquals("A1001", server.request("order/find").getRequestUrl().queryParameter("order_id"));
        waitFor(() -> findText(page, "¥99*3"));
        assertTrue(findText(page, "待支付"));

        tap(page, "去支付");
        // Paying posts the order id as a form body; the options url in the pay answer is the one
        // the pay page is then given.
        assertEquals("order_id=A1001", server.request("order/pay").getBody().readUtf8());
        // The pay page starts only after the pay answer arrives, so the test waits for the intent
        // before taking it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(YouZanActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("https://pay.example/A1001", pay.getStringExtra(AppConstants.getIntentUrl()));
        // Handing RESULT_OK back as the pay page's result is what the order query follows; the
        // test then expects the 支付成功 popup.
        shadowOf(screen).receiveResult(pay, Activity.RESULT_OK, null);
        assertEquals("A1001", server.request("order/query").getRequestUrl().queryParameter("order_id"));
        waitFor(() -> popupShows("支付成功"));

        // Cancelling first opens a confirm popup, and order/cancel is expected only after 确认 is
        // tapped.
        tap(page, "取消报名");
        tap(popup(), "确认");
        assertEquals("order_id=A1001", server.request("order/cancel").getBody().readUtf8());
        waitFor(() -> popupShows("取消报名成功"));
    }
}
