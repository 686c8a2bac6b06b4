/*
 * Robolectric tests of MainActivity's "+" button, update check and double Back, and of the message
 * centre's unread badges and paged message list, all run against a local ApiServer. answer() sets
 * default answers before each test, and a test may register a path again to change its answer.
 * main() signs in the given user before starting the screen, or nobody when it is given null.
 * Started screens wait as intents in the application's shadow queue, and next() pops them one at a
 * time. jsonOf parses a recorded request body and is shared with HomeNoticesTest.
 */
package com.lorvoto.txhui.activity;

import static com.lorvoto.txhui.Screens.findText;
import static com.lorvoto.txhui.Screens.start;
import static com.lorvoto.txhui.Screens.tap;
import static com.lorvoto.txhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.lorvoto.txhui.ApiServer;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.SignedIn;
import com.lorvoto.txhui.bean.ChildStar;
import com.quanenix.lib.widget.pulltorefresh.PullToRefreshListView;

import cn.jpush.android.api.JPushInterface;
import java.util.List;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The older version's main screen (job 18: its "+" by the user's type, its update check, double Back) and its
 * message centre (job 41: the unread counts, raised by a push; job 42: the messages of one category, paged).
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The user's type picks what "+" does: 0 here, 1 for ENTERPRISE.
     */
    private static final String PARENT = "{\"userid\":\"u7\",\"type\":0,\"nickname\":\"小雨妈妈\"}";
    private static final String ENTERPRISE = "{\"userid\":\"u8\",\"type\":1,\"nickname\":\"星光剧组\"}";
    /**
     * The badges checked below read 1, 3, hidden and 2, matching num0 to num3 in order. A zero
     * count leaves its badge hidden.
     */
    private static final String MESSAGE = "{\"num0\":1,\"num1\":3,\"num2\":0,\"num3\":2,"
            + "\"content0\":\"欢迎来到童星汇\",\"content1\":\"您报名的通告有了新进展\",\"content2\":\"\"}";

    @ClassRule
    public static final ApiServer server = new ApiServer();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void answer() {
        // The shared server still holds the previous test's answers and requests until this call.
        server.clear();
        server.mobile("setting/getVersionInfo", 200, "", "null")
                .mobile("home/loadHome", 200, "", "null")
                .mobile("message/load", 200, "", MESSAGE);
    }

    /**
     * Calling this a second time in one test signs a different user in before starting a new
     * screen.
     */
    private Activity main(String user) {
        if (user != null) {
            SignedIn.inOlderVersion(user);
        }
        return start(new Intent(app, MainActivity.class));
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Job 18: "+" asks a parent's children and opens the publish hub with them; an enterprise publishes a notice. */
    @Test
    public void publishOpensByUserType() {
        // Two children are answered, and the hub's list is checked at index 1.
        server.mobile("childStar/loadChildStars", 200, "", "[{\"childstarid\":\"101\",\"name\":\"林小雨\"},"
                + "{\"childstarid\":\"102\",\"name\":\"陈一鸣\"}]");
        Activity parent = main(PARENT);
        tap(parent.getWindow().getDecorView(), "+");

        server.mobileRequest("childStar/loadChildStars");
        // The intent is peeked on the parent activity's own shadow, because the start waits for
        // the child list to come back.
        waitFor(() -> shadowOf(parent).peekNextStartedActivity() != null);
        Intent hub = next();
        assertEquals(ReleaseActivity.class.getName(), hub.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<ChildStar> children = (List<ChildStar>) hub.getSerializableExtra(ReleaseActivity.EXTRA_KEY);
        assertEquals("陈一鸣", children.get(1).name);

        // The enterprise user's "+" is checked right away, with no request to wait for.
        Activity enterprise = main(ENTERPRISE);
        tap(enterprise.getWindow().getDecorView(), "+");
        assertEquals(ReleaseQuickNoticeActivity.class.getName(), next().getComponent().getClassName());
    }

    /** Job 18, a parent without children: "+" opens the screen to add a child. */
    @Test
    public void publishWithoutChildrenAddsAChild() {
        server.mobile("childStar/loadChildStars", 200, "", "[]");
        Activity parent = main(PARENT);
        tap(parent.getWindow().getDecorView(), "+");

        waitFor(() -> shadowOf(parent).peekNextStartedActivity() != null);
        assertEquals(MeBadyActivity.class.getName(), next().getComponent().getClassName());
    }

    /** Job 18, nobody logged in: "+" and the Messages tab ask to log in first. */
    @Test
    public void publishAndMessagesNeedALogin() {
        Activity main = main(null);
        tap(main.getWindow().getDecorView(), "+");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        tap(main.getWindow().getDecorView(), "消息");
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        // A visitor must send no message request at all.
        assertTrue(server.requests().stream().noneMatch(r -> r.getPath().contains("message")));
    }

    /** Job 18: the update check finds a newer version and offers it. */
    @Test
    public void updateCheckOffersANewerVersion() {
        // The high version code makes the answer read as newer, so an offer appears.
        server.mobile("setting/getVersionInfo", 200, "", "{\"versionCode\":999,\"versionName\":\"2.0\","
                + "\"downloadUrl\":\"https://example.com/app.apk\",\"description\":\"新增消息中心\"}");
        main(ENTERPRISE);

        // The check sends the user's type as apptype; optString gives "" if the field is missing.
        assertEquals("1", jsonOf(server.mobileRequest("setting/getVersionInfo")).optString("apptype"));
        // the offer, not a loading indicator (a ProgressDialog, also an AlertDialog) a tab may show first
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(MainScreenTest::isOffer));
        AlertDialog offer = (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(MainScreenTest::isOffer).findFirst().get();
        assertEquals("新增消息中心", shadowOf(offer).getMessage().toString());
        // The title is built from a prefix plus versionName.
        assertEquals("发现新版本 2.0", shadowOf(offer).getTitle().toString());
    }

    private static boolean isOffer(Dialog dialog) {
        // ProgressDialog extends AlertDialog, so the instanceof AlertDialog test alone would also
        // match a loading spinner.
        return dialog instanceof AlertDialog && !(dialog instanceof ProgressDialog);
    }

    /** Job 18: a first Back only warns; a second one within three seconds closes the app. */
    @Test
    public void secondBackClosesTheApp() {
        Activity main = main(ENTERPRISE);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // The second Back comes straight after the first, well inside the window, so the screen
        // closes.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /**
     * Job 41: the Messages tab shows each category's unread count and latest text; a pushed message adds one to its
     * category, a notification of the main version (no object type) to none.
     */
    @Test
    public void messageCentreShowsCountsAndCountsPushes() {
        Activity main = main(ENTERPRISE);
        tap(main.getWindow().getDecorView(), "消息");
        server.mobileRequest("message/load");
        // The root view takes in the whole window, where the category rows and counts sit.
        View counts = main.findViewById(R.id.msg_0).getRootView();
        waitFor(() -> findText(counts, "您报名的通告有了新进展"));
        assertCount(main, R.id.msg_0_count, "1");
        assertCount(main, R.id.msg_4_count, "3");
        assertCount(main, R.id.msg_2_count, null);
        assertCount(main, R.id.notice_count, "2");

        // The broadcast is aimed at the app's package and carries object type 2, which moves the
        // msg_2 badge from hidden to 1.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"objecttype\":\"2\",\"objectid\":\"o9\"}"));
        // Runs the broadcast receiver, which is delivered through the main looper.
        ShadowLooper.idleMainLooper();
        assertCount(main, R.id.msg_2_count, "1");
        // This payload has no objecttype, so the count must stay at 1.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":1,\"extra\":{}}"));
        ShadowLooper.idleMainLooper();
        assertCount(main, R.id.msg_2_count, "1");

        // Tapping this category opens its detail with int extra 1 and hides the msg_4 badge.
        tap(counts, "通告消息");
        Intent detail = next();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("extra:key", -1));
        assertCount(main, R.id.msg_4_count, null);
    }

    /** Job 42: a category's messages are listed, and bringing the list to its end loads the next page. */
    @Test
    public void messagesOfACategoryArePaged() throws Exception {
        server.mobile("messageDetail/loadMessages", 200, "", "[{\"messageid\":\"m1\",\"topic\":\"通告消息\","
                + "\"content\":\"您报名的《小小梦想家》已通过初选\"},{\"messageid\":\"m2\",\"topic\":\"通告消息\","
                + "\"content\":\"《儿童服装平面广告拍摄》即将截止报名\"}]");
        Activity main = main(ENTERPRISE);
        tap(main.getWindow().getDecorView(), "消息");
        waitFor(() -> findText(main.getWindow().getDecorView(), "您报名的通告有了新进展"));
        // This category's detail screen asks for type 2 messages.
        tap(main.getWindow().getDecorView(), "订单消息");
        Activity messages = start(next());

        JSONObject first = jsonOf(server.mobileRequest("messageDetail/loadMessages"));
        assertEquals(2, first.getInt("type"));
        assertEquals(1, first.getInt("page"));
        ListView list = ((PullToRefreshListView) messages.findViewById(R.id.message_list)).getRefreshableView();
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertTrue(findText(list, "《儿童服装平面广告拍摄》即将截止报名"));
        assertTrue(findText(messages.getWindow().getDecorView(), "订单消息"));

        HomeScreens.scrollToEnd((PullToRefreshListView) messages.findViewById(R.id.message_list));
        waitFor(() -> list.getAdapter().getCount() == 4);
        // The last recorded request is the page 2 load started by the scroll.
        assertEquals(2, jsonOf(server.requests().get(server.requests().size() - 1)).getInt("page"));

        messages.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(messages.isFinishing());
        // Back only closes the list and queues no other screen.
        assertNull(next());
    }

    /**
     * A null count demands exactly INVISIBLE, so a badge set to GONE would fail; any other count
     * demands a visible badge with that text.
     */
    private static void assertCount(Activity main, int id, String count) {
        View badge = main.findViewById(id);
        if (count == null) {
            assertEquals(View.INVISIBLE, badge.getVisibility());
        } else {
            assertEquals(View.VISIBLE, badge.getVisibility());
            assertEquals(count, ((android.widget.TextView) badge).getText().toString());
        }
    }

    static JSONObject jsonOf(RecordedRequest request) {
        try {
            // Reading a clone leaves the recorded body unread, so the same request can be parsed
            // again. A malformed body is turned into a test failure.
            return new JSONObject(request.getBody().clone().readUtf8());
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }
}
