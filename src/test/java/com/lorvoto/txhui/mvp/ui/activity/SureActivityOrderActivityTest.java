/*
 * Follows a sign-up from ActivityDetailActivity into the order screen it starts, with
 * child_star/get and activity/enroll answered by a class-wide ApiServer. The activity is built
 * from JSON with price 0 and every require_ flag set to 0, so the order screen must hide its sex,
 * birth, city, ID number and photo rows. Once the user's one child shows, a phone number is typed.
 * The pay button then posts the enrollment, and its JSON body is checked for the activity id,
 * phone and child.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import static com.lorvoto.txhui.Screens.findText;
import static com.lorvoto.txhui.Screens.start;
import static com.lorvoto.txhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorvoto.txhui.ApiServer;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.SignedIn;
import com.lorvoto.txhui.app.TPApplication;
import com.lorvoto.txhui.utils.IntentUtil;

import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 38: signing a child up to a free activity that asks for no details beyond the name, from its detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class SureActivityOrderActivityTest {

    @ClassRule
    public static final ApiServer server = new ApiServer()
            .answer("child_star/get", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"page\":1,\"page_size\":99,\"total\":1,"
                    + "\"list\":[{\"id\":12,\"name\":\"小雨\",\"gender\":2}]}}")
            .answer("activity/enroll", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"activity_enroll\":{\"id\":9,\"status\":1,"
                    + "\"order_id\":\"A9\"}}}");

    /**
     * Drains pending main-looper tasks, then clears the signed-in user, so each test starts signed
     * out.
     */
    @After
    public void logOut() {
        ShadowLooper.idleMainLooper();
        TPApplication.Companion.clearUserData();
    }

    @Test
    public void enrollmentWithoutRequiredDetailsIsSent() {
        // An id alone is enough for the signed-in user here.
        SignedIn.as("{\"id\":17}");
        com.lorvoto.txhui.mvp.model.entity.Activity free = new Gson().fromJson("{\"id\":403,\"title\":\"亲子运动会\","
                + "\"cover\":\"\",\"description\":\"带上水杯\",\"address\":\"上海市,浦东新区\",\"price\":0,\"start_at\":\"2030-08-01 09:00:00\",\"end_at\":\"2030-08-01 17:00:00\",\"deadline_at\":\"2030-07-31 00:00:00\",\"views_count\":5,\"require_gender\":0,\"require_age\":0,"
                + "\"require_city\":0,\"require_id_number\":0,\"require_photo\":0,\"fees\":[]}",
                com.lorvoto.txhui.mvp.model.entity.Activity.class);
        Activity detail = start(new Intent(RuntimeEnvironment.getApplication(), ActivityDetailActivity.class)
                .putExtra(IntentUtil.intentActivity, free));
        detail.findViewById(R.id.tv_signup).performClick();
        // Robolectric only records the started intent, so the order screen is started by hand from
        // what the detail page asked for.
        Activity order = start(shadowOf(detail).getNextStartedActivity());
        // Moves the main looper's clock 200 milliseconds, so tasks posted with a delay up to that
        // run before the child_star/get request is looked up.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        server.request("child_star/get");
        waitFor(() -> findText(order.findViewById(R.id.layout_choose_child), "小雨"));
        // Each optional detail row must be hidden, because the activity's require_gender,
        // require_age, require_city, require_id_number and require_photo are all 0.
        for (int row : new int[] {R.id.layout_sex, R.id.layout_birth, R.id.layout_city, R.id.layout_idnumber, R.id.layout_photo}) {
            assertEquals(View.GONE, order.findViewById(row).getVisibility());
        }

        ((TextView) order.findViewById(R.id.et_phone)).setText("13800138000");
        order.findViewById(R.id.tv_pay).performClick();
        // The body is JSON with the activity id and phone next to each other; the child goes by
        // name, and the reply's gender 2 must come out as 女.
        String body = server.request("activity/enroll").getBody().readUtf8();
        assertTrue(body, body.contains("\"activity_id\":403,\"phone\":\"13800138000\""));
        assertTrue(body, body.contains("\"child_stars\":[{\"name\":\"小雨\",\"gender\":\"女\""));
    }
}
