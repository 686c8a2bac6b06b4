package com.lorvoto.txhui.mvp.ui.activity;

import static com.lorvoto.txhui.Screens.findText;
import static com.lorvoto.txhui.Screens.start;
import static com.lorvoto.txhui.Screens.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorvoto.txhui.ApiServer;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 43: my orders; the 全部 tab asks for every status and shows the server's order rows.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    @ClassRule
    public static final ApiServer server = new ApiServer()
            .answer("order/get", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"page\":1,\"page_size\":10,\"total\":1,"
                    + "\"list\":[{\"order_id\":\"T20190601\",\"status\":5,\"price\":9900,\"quantity\":1}]}}");

    @Test
    public void allTabShowsTheOrders() {
        Activity orders = start(new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class));
        // the pager also loads the next tab: the 全部 tab asks for its own status
        waitFor(() -> server.requests().stream().map(RecordedRequest::getRequestUrl).anyMatch(url ->
                url.encodedPath().equals("/api/order/get") && "0".equals(url.queryParameter("status"))));
        View root = orders.getWindow().getDecorView();
        waitFor(() -> findText(root, "订单编号: T20190601"));
        assertTrue(findText(root, "待支付"));
    }
}
