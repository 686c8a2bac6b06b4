/*
 * Robolectric tests that start MainActivity against a local ApiServer whose canned answers each
 * test sets, then check what is shown, the JSON body the app sent and the screens it started.
 * Started screens are not launched by Robolectric: each one waits as an intent in the
 * application's shadow queue, and next() pops them one at a time, so a test can build the started
 * screen itself with start(next()). answer() resets the server and signs a user in before every
 * test. homeShown() pops the popup advert's intent, so a later next() returns only what a tap
 * started.
 */
package com.lorvoto.txhui.activity;

import static com.lorvoto.txhui.Screens.findText;
import static com.lorvoto.txhui.Screens.popup;
import static com.lorvoto.txhui.Screens.start;
import static com.lorvoto.txhui.Screens.tap;
import static com.lorvoto.txhui.Screens.waitFor;
import static com.lorvoto.txhui.activity.HomeScreens.tapItem;
import static com.lorvoto.txhui.activity.MainScreenTest.jsonOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.webkit.WebView;

import com.lorvoto.txhui.ApiServer;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.SignedIn;
import com.lorvoto.txhui.bean.Banner;
import com.lorvoto.txhui.interfaces.AnnounceItem;
import com.quanenix.lib.widget.pulltorefresh.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The older version's casting notices on its Home tab: the home page (job 19), the topic feed (job 20), the notices of
 * one category (job 21), the search (job 22), the popup advert and web page (job 25).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNoticesTest {

    /**
     * A type 0 user, signed in before each test.
     */
    private static final String USER = "{\"userid\":\"u7\",\"type\":0,\"nickname\":\"小雨妈妈\"}";
    /**
     * Holds two banner ads (one with a notice id, one with only a web address), two newest and two
     * top notices, and the popup advert. The tests look for these titles and for the popup's
     * address and memo.
     */
    private static final String HOME = "{\"ads\":[{\"announceid\":\"n101\",\"type\":0,\"title\":\"暑期大片选角\"},"
            + "{\"type\":1,\"url\":\"https://example.com/event\",\"title\":\"童星汇活动\"}],"
            + "\"newest\":[{\"announceid\":\"n201\",\"title\":\"电视剧《小小梦想家》招募小演员\",\"enrollnum\":\"23\"},"
            + "{\"announceid\":\"n202\",\"title\":\"儿童服装平面广告拍摄\",\"enrollnum\":\"8\"}],"
            + "\"tops\":[{\"announceid\":\"n301\",\"title\":\"推荐通告：招募4-8岁小演员\"},"
            + "{\"announceid\":\"n302\",\"title\":\"推荐通告：招募5-9岁小演员\"}],"
            + "\"adpopup\":{\"type\":1,\"url\":\"https://example.com/summer\",\"title\":\"暑期大片选角\","
            + "\"memo\":\"暑期大片招募6-10岁小演员\"}}";
    /**
     * A two-row page, answered for page 1 and page 2 alike, so each extra page adds exactly two
     * rows.
     */
    private static final String NOTICES = "[{\"announceid\":\"n401\",\"title\":\"招募4-8岁小演员\",\"typename\":\"广告\"},"
            + "{\"announceid\":\"n402\",\"title\":\"招募5-9岁小演员\",\"typename\":\"广告\"}]";

    /**
     * One server serves every test of the class, which is why answer() has to clear it first.
     */
    @ClassRule
    public static final ApiServer server = new ApiServer();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void answer() {
        // Drops the previous test's answers and recorded requests.
        server.clear();
        server.mobile("setting/getVersionInfo", 200, "", "null").mobile("home/loadHome", 200, "", HOME);
        SignedIn.inOlderVersion(USER);
    }

    private Activity home() {
        return start(new Intent(app, MainActivity.class));
    }

    /** Home with the server's answer shown; the day's popup advert it opened is taken off the started screens. */
    private Activity homeShown() {
        Activity main = home();
        // The last top notice's title appears only once the loadHome answer is bound, so this
        // marks the page as filled.
        waitFor(() -> findText(main.getWindow().getDecorView(), "推荐通告：招募5-9岁小演员"));
        // Without this pop, a test's first next() would return the advert screen rather than the
        // screen its tap opened.
        next();
        return main;
    }

    /**
     * Removes the intent it returns; null once the queue is empty.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Job 19: Home shows the banner, the eight categories, the newest and the top notices the server sent, keeps
     * them for the next start, and opens the day's popup advert once a day.
     */
    @Test
    public void homeShowsNoticesAndTheDaysAdvertOnce() {
        Activity main = home();
        server.mobileRequest("home/loadHome");
        View screen = main.getWindow().getDecorView();
        waitFor(() -> findText(screen, "推荐通告：招募5-9岁小演员"));
        assertTrue(findText(screen, "儿童服装平面广告拍摄"));
        // This category label is not in the server's answer, so it comes from the app itself.
        assertTrue(findText(screen, "平面模特"));
        // The view under this numeric id is read as an AdapterView and must hold eight entries.
        assertEquals(8, ((AdapterView<?>) main.findViewById(2131558660)).getCount());
        // The first screen started is the popup advert, carrying the adpopup entry as a Banner.
        Intent advert = next();
        assertEquals(HomeAdvertActivity.class.getName(), advert.getComponent().getClassName());
        assertEquals("https://example.com/summer", ((Banner) advert.getSerializableExtra("extra:key")).url);

        tapItem(main.findViewById(R.id.mNewListView), "儿童服装平面广告拍摄");
        Intent detail = next();
        assertEquals(TopicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("n202", ((AnnounceItem) detail.getSerializableExtra("extra:keyId")).getId());

        // The second start gets a 500 with a message. The notices are asserted before any wait, so
        // they come from what the first start kept, not from this answer.
        server.clear();
        server.mobile("home/loadHome", 500, "服务器维护中", "null");
        View again = home().getWindow().getDecorView();
        assertTrue(findText(again, "推荐通告：招募5-9岁小演员"));
        waitFor(() -> "服务器维护中".equals(ShadowToast.getTextOfLatestToast()));
        // No advert screen is started again on the same day.
        assertNull(next());
    }

    /** Job 19: a tap on the banner opens its notice, or its web page. */
    @Test
    public void bannerOpensItsTarget() {
        Activity main = homeShown();
        // The banner's first child holds one view per ad, in the order of "ads": child 0 has a
        // notice id, child 1 a web address.
        ViewGroup pages = (ViewGroup) ((ViewGroup) main.findViewById(R.id.mBanner)).getChildAt(0);
        pages.getChildAt(0).performClick();
        assertEquals("n101", ((AnnounceItem) next().getSerializableExtra("extra:keyId")).getId());
        pages.getChildAt(1).performClick();
        assertEquals(WebActivity.class.getName(), next().getComponent().getClassName());
    }

    /** Job 20: the topic tab lists the topics and adds the next page at the end of the list. */
    @Test
    public void topicFeedIsPaged() throws Exception {
        // Registered before Home starts, so the topic request finds its answer.
        server.mobile("home/loadTopics", 200, "", NOTICES);
        Activity main = homeShown();
        tap(main.getWindow().getDecorView(), "专题");

        assertEquals(1, jsonOf(server.mobileRequest("home/loadTopics")).getInt("page"));
        PullToRefreshListView topics = main.findViewById(R.id.mTopicListView);
        waitFor(() -> findText(topics, "招募5-9岁小演员"));
        // Taken from the adapter rather than assumed to be 2, so any header or footer rows the
        // adapter counts do not matter.
        int shown = topics.getRefreshableView().getAdapter().getCount();
        HomeScreens.scrollToEnd(topics);
        // Waits for a fourth recorded request, one beyond the version check, the home load and the
        // first topic page.
        waitFor(() -> server.requests().size() > 3);
        assertEquals(2, jsonOf(server.requests().get(server.requests().size() - 1)).getInt("page"));
        // The same two notices come back for page 2, so the list grows by exactly two.
        waitFor(() -> topics.getRefreshableView().getAdapter().getCount() == shown + 2);

        tapItem(topics.getRefreshableView(), "招募4-8岁小演员");
        assertEquals("n401", ((AnnounceItem) next().getSerializableExtra("extra:keyId")).getId());
    }

    /** Job 21: a category of Home lists its notices, page after page. */
    @Test
    public void categoryListsItsNoticesPaged() throws Exception {
        server.mobile("home/loadNotices", 200, "", NOTICES);
        Activity main = homeShown();
        tapItem(main.findViewById(2131558660), "广告");
        // The tap only queued the category's intent, so the list screen is built from it here.
        Activity list = start(next());

        JSONObject first = jsonOf(server.mobileRequest("home/loadNotices"));
        // For this category the test expects type 3 in the request.
        assertEquals(3, first.getInt("type"));
        assertEquals(1, first.getInt("page"));
        assertTrue(findText(list.getWindow().getDecorView(), "广告"));
        PullToRefreshListView notices = list.findViewById(R.id.base_listView);
        waitFor(() -> notices.getRefreshableView().getAdapter().getCount() == 2);
        HomeScreens.scrollToEnd(notices);
        waitFor(() -> notices.getRefreshableView().getAdapter().getCount() == 4);
    }

    /** Job 22: the keyword and filters chosen go to the search, whose results are listed, the next page added at their end. */
    @Test
    public void searchSendsTheFiltersAndListsResults() throws Exception {
        server.mobile("announceData/search", 200, "", NOTICES);
        Activity main = homeShown();
        tap(main.getWindow().getDecorView(), "搜索通告");
        Activity search = start(next());
        ((EditText) search.findViewById(R.id.editText_search)).setText(" 小演员 ");
        search.findViewById(R.id.radioButton_shoot).performClick();
        search.findViewById(R.id.radioButton_woman).performClick();
        // The region is picked first, then the province and then the city.
        choose(search, R.id.textView_location, "华南");
        choose(search, R.id.textView_provinceName, "广东省");
        choose(search, R.id.textView_cityName, "深圳市");
        choose(search, R.id.textView_age, "4-6岁");
        tap(search.getWindow().getDecorView(), "搜索");
        Activity results = start(next());

        JSONObject sent = jsonOf(server.mobileRequest("announceData/search"));
        assertEquals("小演员", sent.getString("key"));
        assertEquals("广东省", sent.getString("province"));
        assertEquals("深圳市", sent.getString("city"));
        // The expected values: sex 1 for the woman button, age 2 for the 4-6 choice, and height -1
        // because no height was picked.
        assertEquals(1, sent.getInt("sex"));
        assertEquals(1, sent.getInt("verify"));
        assertEquals(5, sent.getInt("type"));
        assertEquals(2, sent.getInt("age"));
        assertEquals(-1, sent.getInt("height"));
        assertEquals(1, sent.getInt("page"));
        PullToRefreshListView list = results.findViewById(R.id.base_listView);
        ListView rows = list.getRefreshableView();
        waitFor(() -> findText(rows, "招募5-9岁小演员"));
        int shown = rows.getAdapter().getCount();
        HomeScreens.scrollToEnd(list);
        waitFor(() -> rows.getAdapter().getCount() == shown + 2);
    }

    /** Job 25: the popup advert shows its text, and its button opens the web page it points to. */
    @Test
    public void advertOpensItsWebPage() {
        Activity main = home();
        // peek leaves the intent in the queue, so next() can still take it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity advert = start(next());
        assertTrue(findText(advert.getWindow().getDecorView(), "暑期大片招募6-10岁小演员"));
        advert.findViewById(R.id.actionBtn).performClick();
        // The action button closes the advert screen and queues the web screen.
        assertTrue(advert.isFinishing());

        Activity web = start(next());
        assertTrue(findText(web.getWindow().getDecorView(), "广告信息"));
        // The shadow WebView records the address it last loaded.
        assertEquals("https://example.com/summer", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** Opens the search's option field and picks the row with the text. */
    private static void choose(Activity search, int field, String text) {
        // The field opens a popup list, which popup() returns for tapItem. Afterwards the field
        // itself must read the chosen text.
        search.findViewById(field).performClick();
        tapItem(popup(), text);
        assertTrue(findText(search.findViewById(field), text));
    }
}
