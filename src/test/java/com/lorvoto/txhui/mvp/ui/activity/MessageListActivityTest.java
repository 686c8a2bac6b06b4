/*
 * Starts the notice list as the system-notice type and checks that answering a contact request
 * reaches the server and shows on the row. The server returns one contact-request notice. The test
 * presses one of that row's two answer buttons, checks that the answer went out as a DELETE with a
 * form body to notice/delete, and waits for the row to show the answer label. Both tests go
 * through the private answer helper and differ only in the button, the expected body and the
 * expected label. The class-wide server's recorded requests are cleared before each test, so
 * lookups see only that test's calls.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import static com.lorvoto.txhui.Screens.findText;
import static com.lorvoto.txhui.Screens.start;
import static com.lorvoto.txhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorvoto.txhui.ApiServer;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.utils.AppConstants;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 53: answering a contact request in the notice list; the answer goes to the server and the row shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    /**
     * The one notice's extra carries user id 31 and enrolment id 77; these are where the 31 and 77
     * in the expected request bodies come from.
     */
    @ClassRule
    public static final ApiServer server = new ApiServer()
            .answer("notice/get", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"total\":1,\"page\":1,\"page_size\":10,"
                    + "\"list\":[{\"id\":5,\"type\":3,\"content\":\"想联系您的萌娃\",\"created_at\":\"2019-06-01 10:00:00\","
                    + "\"extra\":{\"type\":3,\"data\":{\"user\":{\"id\":31,\"avatar\":\"\",\"nickname\":\"星探\"},"
                    + "\"circular_enroll\":{\"id\":77,\"child_star\":{\"id\":12,\"name\":\"小雨\"}}}}}]}}")
            .answer("notice/delete", "{\"code\":0,\"msg\":\"ok\",\"data\":{}}");

    @Before
    public void forgetEarlierRequests() {
        server.requests().clear();
    }

    @Test
    public void agreeingReachesTheServerAndTheRowShowsIt() {
        answer(R.id.btn_arrow, "status=1&user_id=31&circular_enroll_id=77", "已同意");
    }

    @Test
    public void refusingReachesTheServerAndTheRowShowsIt() {
        answer(R.id.btn_refused, "status=0&user_id=31&circular_enroll_id=77", "已拒绝");
    }

    /**
     * button is the view id to press, sent is the exact form body expected, and shown is the label
     * the row must display once the answer is taken.
     */
    private static void answer(int button, String sent, String shown) {
        Activity notices = start(new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class)
                .putExtra(AppConstants.intentType, MessageListActivity.Companion.getSystemType()));
        View root = notices.getWindow().getDecorView();
        // The buttons belong to the loaded row, so the notice text must be on screen before
        // findViewById can return a button to click.
        waitFor(() -> findText(root, "想联系您的萌娃"));
        root.findViewById(button).performClick();
        // The body is read first and the method second, both from the recorded notice/delete
        // request.
        assertEquals(sent, server.request("notice/delete").getBody().readUtf8());
        assertEquals("DELETE", server.request("notice/delete").getMethod());
        waitFor(() -> findText(root, shown));
    }
}
