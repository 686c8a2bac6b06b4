/*
 * Covers the activity home, its filtered list and the city picker, with the city taken from a
 * location system property. Before each test the property is set to "深圳市,广东省", and after each test
 * it is cleared so it cannot reach other tests in the same JVM. The class-wide ApiServer answers
 * activity/index and activity/query. The single test opens the home, follows "more" to the
 * filtered list, opens the picker for a result, feeds the picked city back by hand, and waits for
 * the home to be asked again for that city.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import static com.lorvoto.txhui.Screens.findText;
import static com.lorvoto.txhui.Screens.start;
import static com.lorvoto.txhui.Screens.viewWithText;
import static com.lorvoto.txhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.lorvoto.txhui.ApiServer;
import com.lorvoto.txhui.R;

import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Jobs 34, 35 and 40: the activity home in the city the location gives, its filtered list for that city, and the
 * city picker, whose choice reloads the home.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityIndexActivityTest {

    /**
     * Template for one activity row: %d is the id and %s the title, filled in by String.format for
     * the home's nears and for the query list.
     */
    private static final String ACTIVITY = "{\"id\":%d,\"type\":\"亲子\",\"title\":\"%s\",\"address\":\"广东省,深圳市\","
            + "\"cover\":\"\",\"deadline_at\":\"2030-08-01 00:00:00\",\"price\":0,\"min_age\":3,\"max_age\":8,\"views_count\":5,\"fees\":[]}";

    /**
     * One server for the whole class; each answer is keyed by its API path.
     */
    @ClassRule
    public static final ApiServer server = new ApiServer()
            .answer("activity/index", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"ads\":[],\"recommends\":[],\"likes\":[],"
                    + "\"nears\":[" + String.format(ACTIVITY, 401, "亲子运动会") + "],"
                    + "\"images\":{\"news\":\"\",\"recommends\":\"\",\"weekend\":\"\",\"vip\":\"\"}}}")
            .answer("activity/query", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"page\":1,\"page_size\":10,\"total\":1,"
                    + "\"list\":[" + String.format(ACTIVITY, 402, "周末海边露营") + "]}}");

    @Before
    public void locateInShenzhen() {
        // City first, then province. The asserts expect the home to ask for address 深圳, the city
        // without its trailing 市.
        System.setProperty(LocationClient.LOCATION_PROPERTY, "深圳市,广东省");
    }

    @After
    public void forgetTheLocation() {
        System.clearProperty(LocationClient.LOCATION_PROPERTY);
    }

    @Test
    public void homeFilteredListAndCityPickerFollowTheCity() {
        Activity index = start(new Intent(RuntimeEnvironment.getApplication(), ActivityIndexActivity.class));
        // server.request gives the recorded request for that path, so the location reached the
        // home's query before anything is drawn.
        assertEquals("深圳", server.request("activity/index").getRequestUrl().queryParameter("address"));
        // waitFor retries until the nearby activity's title appears, because the answer arrives
        // asynchronously.
        waitFor(() -> findText(index.getWindow().getDecorView(), "亲子运动会"));
        assertEquals("深圳", ((TextView) index.findViewById(R.id.tv_address)).getText().toString());

        index.findViewById(R.id.tv_more).performClick();
        // Robolectric records started activities without running them, so the intent the click
        // produced is launched here with start.
        Activity filter = start(shadowOf(index).getNextStartedActivity());
        assertEquals("深圳", server.request("activity/query").getRequestUrl().queryParameter("address"));
        waitFor(() -> findText(filter.getWindow().getDecorView(), "周末海边露营"));

        index.findViewById(R.id.tv_address).performClick();
        // The picker is started for a result; the recorded IntentForResult keeps the intent that
        // is needed to deliver that result back.
        ShadowActivity.IntentForResult picker = shadowOf(index).getNextStartedActivityForResult();
        Activity address = start(picker.intent);
        View root = address.getWindow().getDecorView();
        waitFor(() -> findText(root, "深圳市"));
        ((View) viewWithText(root, "广州").getParent()).performClick();
        // Picking a city must finish the picker at once.
        assertTrue(address.isFinishing());
        // Robolectric does not route results by itself, so the picker's result code and intent are
        // handed to the home's result callback here.
        shadowOf(index).receiveResult(picker.intent, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        // Earlier requests for 深圳 are also recorded, so this waits for any home request that asks
        // for 广州.
        waitFor(() -> server.requests().stream().map(RecordedRequest::getRequestUrl)
                .anyMatch(url -> url.encodedPath().equals("/api/activity/index") && "广州".equals(url.queryParameter("address"))));
        assertEquals("广州", ((TextView) index.findViewById(R.id.tv_address)).getText().toString());
    }
}
