/*
 * Starts the coupon screen against a server whose coupon answer holds one card, and checks that
 * the 未使用 tab shows the card's expiry line and its 8折 label. The pager also loads a neighbouring
 * tab, so the test waits for the coupon request whose status is VALID rather than for any coupon
 * call.
 */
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

import java.text.SimpleDateFormat;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 44: my coupons; the 未使用 tab shows the server's coupon cards with their dates.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCouponsActivityTest {

    /**
     * The single card; its expire_at is the date that the expected expiry line is built from.
     */
    @ClassRule
    public static final ApiServer server = new ApiServer()
            .answer("coupon", "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"id\":3,\"preferential_type\":1,\"value\":800,"
                    + "\"take_at\":\"2019-06-01 10:00:00\",\"valid_start_at\":\"2019-06-01 00:00:00\","
                    + "\"expire_at\":\"2030-07-31 23:59:59\",\"used_in_order_no\":\"\",\"verify_code\":\"\"}]}");

    @Test
    public void unusedTabShowsTheCardsWithTheirDates() throws Exception {
        Activity coupons = start(new Intent(RuntimeEnvironment.getApplication(), MyCouponsActivity.class));
        // the pager also loads the next tab: the 未使用 tab asks for its own status
        waitFor(() -> server.requests().stream().map(RecordedRequest::getRequestUrl).anyMatch(url ->
                url.encodedPath().equals("/api/coupon") && "VALID".equals(url.queryParameter("status"))));
        View root = coupons.getWindow().getDecorView();
        // The expected text appends the parsed Date's toString, so it depends on the default time
        // zone and locale; any other date formatting on screen would not match.
        String deadline = "有效期至: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2030-07-31 23:59:59");
        waitFor(() -> findText(root, deadline));
        assertTrue(findText(root, "8折"));
    }
}
