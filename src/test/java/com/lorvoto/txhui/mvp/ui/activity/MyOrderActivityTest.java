/*
 * Starts the orders screen against a server with one enrolment-shaped order and checks what the 全部
 * tab shows and what its rows open. The pager also loads a neighbouring tab, so the test waits for
 * the order/get request with status 0 rather than for any order call. A row tap and its 去支付 button
 * are expected to start MyOrderDetailActivity. The tap carries the default mode, and 去支付 carries
 * the pay mode from MyActivityDetailActivity.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import static com.lorvoto.txhui.Screens.findText;
import static com.lorvoto.txhui.Screens.start;
import static com.lorvoto.txhui.Screens.tap;
import static com.lorvoto.txhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorvoto.txhui.ApiServer;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.mvp.model.entity.ActivityEnroll;
import com.lorvoto.txhui.utils.AppConstants;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 43: my orders; the 全部 tab asks for every status and shows the server's orders, which are enrolments: each row
 * its activity, price and status; a row's tap opens its order's detail, its 去支付 the detail to pay.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    /**
     * One order: status 5, order id T20190601, and an activity priced 268; these give the expected
     * row texts.
     */
    @ClassRule
    public static final ApiServer server = new ApiServer()
            .answer("order/get", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"page\":1,\"page_size\":10,\"total\":1,\"list\":[{\"id\":61,"
                    + "\"quantity\":2,\"status\":5,\"order_id\":\"T20190601\",\"created_at\":\"2019-06-01 10:00:00\",\"user\":{\"id\":17},"
                    + "\"child_stars\":[],\"activity\":{\"id\":401,\"title\":\"亲子运动会\",\"address\":\"上海市,浦东新区\","
                    + "\"price\":268,\"deadline_at\":\"2030-08-01 00:00:00\",\"views_count\":12,\"fees\":[]}}]}}");

    @Test
    public void allTabShowsTheOrdersAndOpensTheirDetail() {
        Activity orders = start(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class));
        // the pager also loads the next tab: the 全部 tab asks for its own status
        waitFor(() -> server.requests().stream().map(RecordedRequest::getRequestUrl).anyMatch(url ->
                url.encodedPath().equals("/api/order/get") && "0".equals(url.queryParameter("status"))));
        View list = orders.findViewById(R.id.viewPager).findViewById(R.id.rcv_list);
        waitFor(() -> findText(list, "亲子运动会"));
        assertTrue(findText(list, "订单编号: T20190601"));
        // The row shows the activity's price followed by 起.
        assertTrue(findText(list, "¥268起"));
        assertTrue(findText(list, "待支付"));

        tap(list, "亲子运动会");
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(MyOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default value 0 given to getIntExtra matters only when the extra is missing; the
        // assertion needs the mode to be set explicitly.
        assertEquals(MyActivityDetailActivity.Companion.getModeDefault(), detail.getIntExtra(AppConstants.intentType, 0));
        assertEquals("T20190601", ((ActivityEnroll) detail.getParcelableExtra(AppConstants.intentActivityEnroll)).getOrder_id());
        tap(list, "去支付");
        // 去支付 starts a screen whose intent carries the pay mode rather than the default one.
        assertEquals(MyActivityDetailActivity.Companion.getModePay(),
                shadowOf(orders).getNextStartedActivity().getIntExtra(AppConstants.intentType, 0));
    }
}
