package com.lorvoto.txhui.mvp.ui.fragment;

import static com.lorvoto.txhui.Screens.findText;
import static com.lorvoto.txhui.Screens.openMainTab;
import static com.lorvoto.txhui.Screens.popupShows;
import static com.lorvoto.txhui.Screens.start;
import static com.lorvoto.txhui.Screens.tap;
import static com.lorvoto.txhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import cn.jpush.android.api.JPushInterface;
import com.lorvoto.txhui.ApiServer;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.SignedIn;
import com.lorvoto.txhui.app.TPApplication;
import com.lorvoto.txhui.mvp.ui.activity.CustomizedMQConversationActivity;
import com.lorvoto.txhui.mvp.ui.activity.MessageActivity;
import com.lorvoto.txhui.mvp.ui.activity.MessageListActivity;
import com.lorvoto.txhui.mvp.ui.activity.MyActivityActivity;
import com.lorvoto.txhui.mvp.ui.activity.MyCircularActivity;
import com.lorvoto.txhui.mvp.ui.activity.MyCollectActivity;
import com.lorvoto.txhui.mvp.ui.activity.MyReleaseActivity;
import com.lorvoto.txhui.utils.AppConstants;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Me tab of MainActivity (job 58) for a signed-in user, with the API answered by MockWebServer: the message
 * centre it opens (job 54), its customer service (job 55) and the pushed notices that reach its message count (job 56).
 */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    @ClassRule
    public static final ApiServer server = new ApiServer()
            .answer("user/get", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"id\":17,\"nickname\":\"小雨妈妈\"}}")
            .answer("me", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"id\":17,\"avatar\":\"\",\"nickname\":\"小雨妈妈\","
                    + "\"is_certify\":true,\"integral\":120,\"child_stars\":[{\"id\":5,\"name\":\"朵朵\",\"vip\":true}],\"roles\":{}}}")
            .answer("notice/counts", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"vip\":{\"count\":1},\"system\":{\"count\":0},"
                    + "\"official\":{\"count\":2,\"notice\":{\"id\":9,\"type\":1,\"content\":\"暑期大赛开始报名\"}}}}");

    private final Application app = RuntimeEnvironment.getApplication();
    private View page;

    @Before
    public void openMeTab() {
        SignedIn.as("{\"id\":17,\"nickname\":\"小雨妈妈\"}");
        page = openMainTab(4, UserFragment.class).getView();
    }

    /** The user is kept in preferences that outlive the test's application: sign out as the app does. */
    @After
    public void signOut() {
        TPApplication.Companion.clearUserData();
    }

    /** Job 58: the Me tab shows the user's page from GET me, and its entries open the user's pages. */
    @Test
    public void meTabShowsTheUsersPageAndOpensTheirLists() {
        server.request("me");
        waitFor(() -> findText(page, "我的童星(1)"));
        assertTrue(findText(page, "小雨妈妈"));
        assertTrue(findText(page, "120"));
        assertTrue(findText(page, "VIP会员"));
        String[][] entries = {{"我的通告", MyCircularActivity.class.getName()}, {"我的活动", MyActivityActivity.class.getName()},
                {"我的发布", MyReleaseActivity.class.getName()}, {"我的收藏", MyCollectActivity.class.getName()}};
        for (String[] entry : entries) {
            tap(page, entry[0]);
            assertEquals(entry[0], entry[1], shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Job 54: the message entry carries the unread counts of notice/counts to the message centre; a row opens its list. */
    @Test
    public void messageCentreShowsTheCountsAndOpensANoticeList() {
        server.request("notice/counts");
        waitFor(() -> findText(page, "我的消息(3)"));
        tap(page, "我的消息(3)");
        Intent centre = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), centre.getComponent().getClassName());

        Activity messages = start(centre);
        View list = messages.findViewById(R.id.rcv_list);
        assertTrue(findText(list, "暑期大赛开始报名"));
        assertTrue(findText(list, "2"));
        tap(list, "官方消息");
        Intent notices = shadowOf(messages).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), notices.getComponent().getClassName());
        assertEquals(MessageListActivity.Companion.getOfficialType(), notices.getIntExtra(AppConstants.intentType, -1));
    }

    /** Job 55: customer service opens the Meiqia conversation as the signed-in user; signed out, it asks for a login. */
    @Test
    public void customerServiceOpensTheChatAsTheUser() {
        tap(page, "联系客服");
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomizedMQConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("17", chat.getStringExtra(MQIntentBuilder.EXTRA_CUSTOMIZED_ID));
        assertEquals("小雨妈妈", ((Map<?, ?>) chat.getSerializableExtra(MQIntentBuilder.EXTRA_CLIENT_INFO)).get("name"));
        start(chat);
        assertTrue(CustomizedMQConversationActivity.isFront);

        TPApplication.Companion.clearUserData();
        tap(page, "联系客服");
        assertTrue(popupShows("登录之后才能联系客服噢~"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Job 56: JPush notices, as the manifest's JPushReceiver gets them, count on the Me tab and open their list. */
    @Test
    public void pushedNoticeCountsAndOpensItsList() {
        server.request("notice/counts");
        waitFor(() -> findText(page, "我的消息(3)"));
        String notice = "{\"type\":1,\"extra\":{\"notice\":{\"id\":10,\"type\":2,\"content\":\"VIP即将到期\"}}}";
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.EXTRA_EXTRA, notice));
        waitFor(() -> findText(page, "我的消息(4)"));

        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, notice));
        waitFor(() -> findText(page, "我的消息(3)"));
        // the older version's push handler, declared beside it, opens its own message screen for the same notice
        Intent list = shadowOf(app).getNextStartedActivity();
        while (list != null && !MessageListActivity.class.getName().equals(list.getComponent().getClassName())) {
            list = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(list);
        assertEquals(MessageListActivity.Companion.getVipType(), list.getIntExtra(AppConstants.intentType, -1));
    }
}
