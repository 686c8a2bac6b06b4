/*
 * Covers the discovery tab of MainActivity, SearchDiscoveryActivity and OrganizationActivity
 * against one ApiServer kept for the class, with a user signed in for each test through
 * SignedIn.eachTest. FEED is one dynamic row whose praise and comment counts are also the texts
 * tapped to like or comment, and each action must raise the shown count by one. Tests wait on the
 * looper for replies to render, then check the recorded request's path, query or form body. The
 * comment test swaps the discovery answer and restores it, since every test shares the server.
 */
package com.lorvoto.txhui.mvp.ui.fragment;

import static com.lorvoto.txhui.Screens.click;
import static com.lorvoto.txhui.Screens.findText;
import static com.lorvoto.txhui.Screens.openMainTab;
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
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.lorvoto.txhui.ApiServer;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.SignedIn;
import com.lorvoto.txhui.mvp.ui.activity.AllCommentActivity;
import com.lorvoto.txhui.mvp.ui.activity.ClassifyActivity;
import com.lorvoto.txhui.mvp.ui.activity.OrganizationActivity;
import com.lorvoto.txhui.mvp.ui.activity.SearchDiscoveryActivity;

import java.util.Collections;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The discovery tab of MainActivity (job 28), its search (job 29) and the organization lists it opens (job 32),
 * with the API answered by MockWebServer.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryFragmentTest {

    /**
     * One feed row of type 1 for dynamic 11 with praises_count 4 and comments_count 2; those
     * numbers are the tap targets "4" and "2" below.
     */
    private static final String FEED = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"page\":1,\"page_size\":10,\"total\":1,\"list\":[{\"id\":1,"
            + "\"type\":1,\"index\":0,\"target_id\":11,\"data\":{\"child_star\":{\"id\":5,\"name\":\"朵朵\"},\"dynamic\":{\"id\":11,"
            + "\"content\":\"今天拍了广告\",\"files\":[],\"photos\":[],\"praises_count\":4,\"comments_count\":2,\"has_praise\":false,"
            + "\"created_at\":\"2019-06-01 10:00:00\"}}}]}}";

    @ClassRule
    public static final ApiServer server = new ApiServer()
            .answer("discovery", FEED)
            .answer("discovery/search", FEED)
            .answer("praise/add", "{\"code\":0,\"msg\":\"ok\",\"data\":{}}")
            .answer("comment/get", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"page\":1,\"page_size\":10,\"total\":0,\"list\":[]}}")
            .answer("comment/add", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"id\":92,\"type\":6,\"content\":\"加油\","
                    + "\"user\":{\"id\":17,\"nickname\":\"小雨妈妈\"},\"created_at\":\"2019-06-03 09:00:00\"}}")
            .answer("keywords/hot", "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"keyword\":\"童模\",\"count\":9}]}")
            .answer("organization/get", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"page\":1,\"page_size\":10,\"total\":1,"
                    + "\"list\":[{\"id\":4,\"name\":\"小星星摄影\",\"owner\":\"亲子摄影\",\"address\":\"北京市,朝阳区\"}]}}");

    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final TestRule signedIn = SignedIn.eachTest(server, "{\"id\":17,\"nickname\":\"小雨妈妈\"}");

    /** Job 28: the feed of GET discovery (type 0, page 1) shows; a like posts praise/add; the shortcuts and rows open their screens. */
    @Test
    public void discoveryTabShowsTheFeedAndActsOnIt() {
        // Index 3 of MainActivity's tabs holds the DiscoveryFragment.
        View tab = openMainTab(3, DiscoveryFragment.class).getView();
        View feed = tab.findViewById(R.id.viewPager);
        waitFor(() -> findText(feed, "今天拍了广告"));
        // The first load must have asked for type 0, page 1 and page size 10.
        waitFor(() -> server.asked("discovery?type=0&page=1&page_size=10"));

        // Tapping the praise count "4" likes dynamic 11; the body type=6&target_id=11 names it,
        // and the shown count must then read 5.
        tap(feed, "4");
        assertEquals("type=6&target_id=11", server.request("praise/add").getBody().readUtf8());
        assertTrue(findText(feed, "5"));
        tap(feed, "2");
        Intent comments = shadowOf(app).getNextStartedActivity();
        assertEquals(AllCommentActivity.class.getName(), comments.getComponent().getClassName());
        // The 影视公司 shortcut opens OrganizationActivity.
        tap(tab, "影视公司");
        assertEquals(OrganizationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The search box opens SearchDiscoveryActivity instead of searching in place.
        click(tab.findViewById(R.id.et_search));
        assertEquals(SearchDiscoveryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Jobs 28 and 31: the user opens 视频, whose feed differs from 全部's, and comments on one of its rows; that row's count
     * goes up and the tabs not listing the row take the news without failing.
     */
    @Test
    public void commentCountReachesTheTabListingTheRow() {
        Fragment discovery = openMainTab(3, DiscoveryFragment.class);
        View feed = discovery.getView().findViewById(R.id.viewPager);
        // Waits until both child feeds exist and each shows the first FEED, so the swapped reply
        // can only reach the 视频 tab loaded later.
        waitFor(() -> discovery.getChildFragmentManager().getFragments().size() == 2 && discovery.getChildFragmentManager()
                .getFragments().stream().allMatch(each -> findText(each.getView(), "今天拍了广告")));
        // The outer row id becomes 2, the text changes and comments_count becomes 7, so 视频 lists a
        // row that 全部 does not.
        server.answer("discovery", FEED.replace("\"id\":1,", "\"id\":2,").replace("今天拍了广告", "朵朵的才艺视频")
                .replace("\"comments_count\":2", "\"comments_count\":7"));
        // The original answer is restored in finally, so later tests on the shared server get FEED
        // even if this test fails.
        try {
            tap(discovery.getView(), "视频");
            waitFor(() -> findText(feed, "朵朵的才艺视频"));
            // Tapping the comment count "7" opens the comment screen for that row, started here by
            // hand.
            tap(feed, "7");
            Activity comments = start(shadowOf(app).getNextStartedActivity());
            ((EditText) comments.findViewById(R.id.et_reply)).setText("加油");
            tap(comments.getWindow().getDecorView(), "发送");
            server.request("comment/add");
            // After comment/add is answered, the row's count must go from 7 to 8.
            waitFor(() -> findText(feed, "8"));
            // No EventBus log lines: the tab that does not list the row must take the event
            // without an error being logged.
            assertEquals(Collections.emptyList(), ShadowLog.getLogsForTag("EventBus"));
        } finally {
            server.answer("discovery", FEED);
        }
    }

    /** Job 29: a hot keyword from keywords/hot searches discovery/search with it and lists the answer. */
    @Test
    public void searchByHotKeywordListsTheResults() {
        Activity search = start(new Intent(app, SearchDiscoveryActivity.class));
        View page = search.getWindow().getDecorView();
        waitFor(() -> findText(page, "童模"));
        tap(page, "童模");
        // The tapped hot keyword is sent as keyword, with page 1.
        HttpUrl url = server.request("discovery/search").getRequestUrl();
        assertEquals("童模", url.queryParameter("keyword"));
        assertEquals("1", url.queryParameter("page"));
        waitFor(() -> findText(search.findViewById(R.id.rcv_activity), "今天拍了广告"));
    }

    /** The search refuses an empty keyword with a message and asks the server nothing. */
    @Test
    public void emptyKeywordIsRefused() {
        Activity search = start(new Intent(app, SearchDiscoveryActivity.class));
        searchFor(search, "  ");
        // Drains the main looper so the toast and any request the search might start have already
        // happened.
        ShadowLooper.idleMainLooper();
        assertEquals("搜索关键字不能为空!", toast());
        for (RecordedRequest each : server.requests()) {
            // No recorded path may start with /api/discovery/search; other requests, such as
            // keywords/hot, may appear.
            assertTrue(each.getPath(), !each.getPath().startsWith("/api/discovery/search"));
        }
    }

    /** Job 32: each organization tab lists GET organization/get for its type; a row opens its page. */
    @Test
    public void organizationsListTheirType() {
        Activity screen = start(new Intent(app, OrganizationActivity.class));
        // The first organization tab asks for type 1, page 1 and page size 10.
        waitFor(() -> server.asked("organization/get?type=1&page=1&page_size=10"));
        View list = screen.findViewById(R.id.viewPager);
        waitFor(() -> findText(list, "小星星摄影"));
        // The address 北京市,朝阳区 must show with its comma replaced by a space.
        assertTrue(findText(list, "北京市 朝阳区"));
        tap(list, "小星星摄影");
        assertEquals(ClassifyActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
