/*
 * Robolectric tests that drive the older version's own-notice screens against the shared mock
 * ApiServer. Each test registers canned answers per mobile path, then usually logs in and reaches
 * its screen through fromMeTab: the main screen, the Me tab, an entry, and the activity that entry
 * starts. It then acts on list rows found by their text. It checks the JSON bodies the server
 * recorded, read through sent, sentTypes and body, along with toasts and selection states. Pager
 * pages are found by the tags FragmentPagerAdapter gives them. The server lives for the whole
 * class, so closeScreens resets screens and server after every test.
 */
package com.lorvoto.txhui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.lorvoto.txhui.ApiServer;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.Screens;
import com.lorvoto.txhui.SignedIn;
import com.lorvoto.txhui.interfaces.AnnounceItem;

import java.util.ArrayList;
import java.util.List;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The user's own notices, applications and fees in the older version (survey old.md §2 jobs 29-31 and 46), from its
 * MainActivity's Me tab: an enterprise (user type 1) manages its notices, their sign-ups and their fees, a parent
 * (type 0) follows its applications.
 */
@RunWith(RobolectricTestRunner.class)
public class MyNoticesTest {

    /**
     * One server serves every test of the class, so answers and recorded requests stay until
     * server.clear is called.
     */
    @ClassRule
    public static final ApiServer server = new ApiServer();

    private static final String ENTERPRISE = "{\"userid\":\"u9\",\"type\":1,\"nickname\":\"星光影视\",\"mobile\":\"13800000000\"}";
    private static final String PARENT = "{\"userid\":\"u8\",\"type\":0,\"nickname\":\"米米妈妈\",\"mobile\":\"13700000000\"}";
    /**
     * Served both as the notice list of every manager page and as the fee list of both paycheck
     * pages, so each page shows these two notices with ids 101 and 102.
     */
    private static final String NOTICES = "[{\"announceid\":\"101\",\"title\":\"儿童电影招募\",\"paymoney\":\"800\"},"
            + "{\"announceid\":\"102\",\"title\":\"童装广告拍摄\",\"paymoney\":\"500\"}]";

    /** The test's screens go as leaving the app does, so that the events of later tests don't reach them. */
    @After
    public void closeScreens() {
        // Screens are closed first, and the server is cleared after them, so the next test starts
        // with no answers or requests left from this one.
        AccountScreens.closeAll();
        server.clear();
    }

    @Test // Job 29
    public void noticeManagerDeletesPickedNoticesAndStopsRecruiting() throws Exception {
        server.mobile("announceData/getAnnounces", 200, "", NOTICES);
        // A "null" body with status 200 is all the delete and stop calls need here; the screen
        // reads only the success.
        server.mobile("announceData/deleteAnnounces", 200, "", "null");
        server.mobile("announceData/stopRecruit", 200, "", "null");
        FragmentActivity manager = fromMeTab(ENTERPRISE, R.id.notice_layout);
        assertTrue(manager instanceof NoticeManagerActivity);

        ListView reviewing = list(page(manager, R.id.pager, 0));
        Screens.waitFor(() -> Screens.findText(reviewing, "童装广告拍摄"));
        // The action button has to be clicked before the rows' select_check boxes are used; then
        // each row is checked through its own box.
        Screens.click(manager.findViewById(R.id.imageButton_review_action));
        Screens.click(row(reviewing, "儿童电影招募").findViewById(R.id.select_check));
        Screens.click(row(reviewing, "童装广告拍摄").findViewById(R.id.select_check));
        Screens.tap(page(manager, R.id.pager, 0).getView(), "删除");
        // The picked ids go out as one comma-joined string in row order: 101 first, then 102.
        assertEquals("101,102", body(server.mobileRequest("announceData/deleteAnnounces")).getString("announceids"));
        Screens.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));

        Screens.click(manager.findViewById(R.id.rl_checking));
        // Once the recruiting tab is open, four list requests have come; their types are sorted,
        // so the order in which pages load does not matter.
        assertEquals("[0, 0, 1, 3]", sentTypes("announceData/getAnnounces", 4).toString());
        ListView recruiting = list(page(manager, R.id.pager, 1));
        Screens.waitFor(() -> Screens.findText(recruiting, "童装广告拍摄"));
        // A long click opens a confirm dialog, and its positive button sends the stop for that
        // row's id.
        row(recruiting, "童装广告拍摄").performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("102", body(server.mobileRequest("announceData/stopRecruit")).getString("announceid"));
        // On success the stopped row leaves the list while the other notice stays.
        Screens.waitFor(() -> !Screens.findText(recruiting, "童装广告拍摄"));
        assertTrue(Screens.findText(recruiting, "儿童电影招募"));
        assertEquals("停止招募成功", ShadowToast.getTextOfLatestToast());
    }

    @Test // Job 30
    public void signupsOfARecruitingNoticeAreAgreedOrRefused() throws Exception {
        server.mobile("announceData/getAnnounces", 200, "", NOTICES);
        server.mobile("announceData/loadSignupList", 200, "", "[{\"applyid\":\"501\",\"name\":\"王小米\",\"age\":6},"
                + "{\"applyid\":\"502\",\"name\":\"李朵朵\",\"age\":8}]");
        server.mobile("announceData/updateSignupState", 200, "", "null");
        FragmentActivity manager = fromMeTab(ENTERPRISE, R.id.notice_layout);
        Screens.click(manager.findViewById(R.id.rl_checking));
        ListView recruiting = list(page(manager, R.id.pager, 1));
        Screens.waitFor(() -> Screens.findText(recruiting, "儿童电影招募"));
        View notice = row(recruiting, "儿童电影招募");
        // The click passes the row's own position so the screen's item listener picks that notice;
        // the id argument is 0.
        recruiting.performItemClick(notice, recruiting.getPositionForView(notice), 0);
        // next consumes the activity the manager started, so a second call would not return the
        // sign-up list again.
        Activity signups = next(manager);
        assertTrue(signups instanceof SignupListActivity);
        assertEquals("101", body(server.mobileRequest("announceData/loadSignupList")).getString("announceid"));

        View root = signups.getWindow().getDecorView();
        Screens.waitFor(() -> Screens.findText(root, "李朵朵"));
        Screens.click(row(root, "李朵朵").findViewById(R.id.disagreeBtn));
        JSONObject sent = body(server.mobileRequest("announceData/updateSignupState"));
        assertEquals("502", sent.getString("applyid"));
        // Refusing sends state 3 for the clicked row's applyid, 502.
        assertEquals(3, sent.getInt("state"));
        Screens.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only the refused row's button turns selected; the other row is left as it was.
        assertTrue(row(root, "李朵朵").findViewById(R.id.disagreeBtn).isSelected());
        assertFalse(row(root, "王小米").findViewById(R.id.disagreeBtn).isSelected());
    }

    @Test // Job 31
    public void myApplicationsListAllThenAcceptedOnes() {
        server.mobile("announceData/loadApplys", 200, "", "[{\"announceid\":\"101\",\"name\":\"王小米\",\"title\":\"儿童电影招募\",\"state\":1},"
                + "{\"announceid\":\"102\",\"name\":\"李朵朵\",\"title\":\"童装广告拍摄\",\"state\":0}]");
        FragmentActivity applys = fromMeTab(PARENT, R.id.promotion_layout);
        assertTrue(applys instanceof MeAnnounceActivity);
        // Opening the screen asks for applications twice, with types 0 and 1, one request for each
        // pager page.
        assertEquals("[0, 1]", sentTypes("announceData/loadApplys", 2).toString());
        ListView all = list(page(applys, R.id.viewPager, 0));
        Screens.waitFor(() -> Screens.findText(all, "童装广告拍摄"));
        assertTrue(Screens.findText(row(all, "儿童电影招募"), "王小米"));
        // depositBtn switches to page 1, whose list shows the accepted applications.
        Screens.click(applys.findViewById(R.id.depositBtn));
        ListView accepted = list(page(applys, R.id.viewPager, 1));
        Screens.waitFor(() -> Screens.findText(accepted, "已同意"));

        View applied = row(all, "童装广告拍摄");
        all.performItemClick(applied, all.getPositionForView(applied), 0);
        // The item click starts the detail screen directly, so the started intent is read from
        // this activity's shadow.
        Intent detail = shadowOf(applys).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail gets the whole AnnounceItem under "extra:keyId", and its id is the clicked
        // notice's 102.
        assertEquals("102", ((AnnounceItem) detail.getSerializableExtra("extra:keyId")).getId());
    }

    @Test // Job 46
    public void unpaidFeeGoesToPaymentWhichAnswersUnpaid() throws Exception {
        server.mobile("announceData/requestPaychecks", 200, "", NOTICES);
        server.mobile("paymentHistory/submitPay", 200, "", "{\"payid\":\"P102\",\"backurl\":\"https://pay.example/notify\",\"money\":\"500\"}");
        FragmentActivity paychecks = fromMeTab(ENTERPRISE, R.id.paycheck_layout);
        assertTrue(paychecks instanceof PaycheckActivity);
        assertEquals("[0, 1]", sentTypes("announceData/requestPaychecks", 2).toString());
        // rl_charge switches to the unpaid page at index 1; the paid page at index 0 is also
        // filled from the same answer.
        Screens.click(paychecks.findViewById(R.id.rl_charge));
        ListView unpaid = list(page(paychecks, R.id.pager, 1));
        Screens.waitFor(() -> Screens.findText(unpaid, "童装广告拍摄"));
        ListView paid = list(page(paychecks, R.id.pager, 0));
        Screens.waitFor(() -> Screens.findText(paid, "已支付"));

        Screens.click(row(unpaid, "童装广告拍摄").findViewById(R.id.contact_btn));
        // The pay screen was started for a result, so the intent is taken from the recorded
        // for-result start and launched by hand.
        Activity pay = AccountScreens.start(shadowOf(paychecks).getNextStartedActivityForResult().intent);
        assertTrue(pay instanceof ChoosePayActivity);
        assertTrue(Screens.findText(pay.getWindow().getDecorView(), "500"));
        Screens.click(pay.findViewById(R.id.command_pay_btn));
        JSONObject sent = body(server.mobileRequest("paymentHistory/submitPay"));
        // The sent payid is the notice id 102, not the "P102" in the answer; paytype 1 is the
        // option this click sends.
        assertEquals("102", sent.getString("payid"));
        assertEquals(1, sent.getInt("paytype"));
        Screens.waitFor(() -> "支付宝不可用，订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        // After the unpaid answer the pay screen stays open rather than finishing.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void deleteWithoutAPickedNoticeAsksForOne() {
        server.mobile("announceData/getAnnounces", 200, "", NOTICES);
        FragmentActivity manager = fromMeTab(ENTERPRISE, R.id.notice_layout);
        Screens.waitFor(() -> Screens.findText(list(page(manager, R.id.pager, 0)), "童装广告拍摄"));
        Screens.click(manager.findViewById(R.id.imageButton_review_action));
        Screens.tap(page(manager, R.id.pager, 0).getView(), "删除");
        assertEquals("请选择您要删除的通告", ShadowToast.getTextOfLatestToast());
        // Running the main looper dry lets any queued request go out before checking that none was
        // sent.
        ShadowLooper.idleMainLooper();
        assertTrue(sent("announceData/deleteAnnounces").isEmpty());
    }

    @Test
    public void refusedSignupStateShowsTheServersMessageAndKeepsTheState() throws Exception {
        server.mobile("announceData/loadSignupList", 200, "", "[{\"applyid\":\"501\",\"name\":\"王小米\",\"state\":2},"
                + "{\"applyid\":\"502\",\"name\":\"李朵朵\"}]");
        // A 403 carrying a message; the screen shows that message as its toast.
        server.mobile("announceData/updateSignupState", 403, "报名已取消", "null");
        // The sign-up list is started directly, with the notice id under "EXTRA:KEY" instead of
        // through the manager.
        Activity signups = AccountScreens.start(new Intent(RuntimeEnvironment.getApplication(), SignupListActivity.class)
                .putExtra("EXTRA:KEY", "101"));
        View root = signups.getWindow().getDecorView();
        Screens.waitFor(() -> Screens.findText(root, "王小米"));
        Screens.click(row(root, "王小米").findViewById(R.id.agreeBtn));
        // Waiting for the request, but ignoring it, makes sure the update went out before the
        // toast is awaited.
        server.mobileRequest("announceData/updateSignupState");
        Screens.waitFor(() -> "报名已取消".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the row keeps its state 2: agree is not selected and waiting still is.
        assertFalse(row(root, "王小米").findViewById(R.id.agreeBtn).isSelected());
        assertTrue(row(root, "王小米").findViewById(R.id.waitingBtn).isSelected());
    }

    /** Logs in as the user, opens the old MainActivity's Me tab, taps the entry and starts the screen it opens. */
    private static FragmentActivity fromMeTab(String user, int entry) {
        // Login has to come before the main screen starts, since the Me tab's entries depend on
        // the signed-in user's type.
        SignedIn.inOlderVersion(user);
        Activity main = AccountScreens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Screens.click(main.findViewById(R.id.tabMe));
        Screens.click(main.findViewById(entry));
        return (FragmentActivity) next(main);
    }

    /**
     * Takes the activity most recently started by from, removing it from the shadow's queue, and
     * starts it.
     */
    private static Activity next(Activity from) {
        return AccountScreens.start(shadowOf(from).getNextStartedActivity());
    }

    /** The page at the index of the screen's pager (as FragmentPagerAdapter tags the fragments it makes). */
    private static Fragment page(FragmentActivity screen, int pagerId, int index) {
        // For pager R.id.pager and index 1 the tag is "android:switcher:" + that id + ":1"; a page
        // the adapter has not made yet fails the assert.
        Fragment page = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + index);
        assertNotNull(page);
        return page;
    }

    private static ListView list(Fragment page) {
        // Each page's list uses the id android.R.id.list.
        return page.getView().findViewById(android.R.id.list);
    }

    /** The row of the list (its child holding the text). */
    private static View row(View list, String text) {
        // The text's own view is found first; a missing text fails with the text as the message.
        View view = Screens.viewWithText(list, text);
        assertNotNull(text, view);
        // Climbs from the text's view to the child whose parent is the ListView, so the row's
        // other views can be found from it.
        while (!(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The "type"s the screen's pages asked for once the count of requests to the path has come, in order. */
    private static List<Integer> sentTypes(String path, int count) {
        // Waits until exactly count requests to the path have been recorded, so an extra request
        // would keep it waiting.
        Screens.waitFor(() -> sent(path).size() == count);
        List<Integer> types = new ArrayList<>();
        for (RecordedRequest each : sent(path)) {
            // optInt yields 0 when the body has no "type", so a missing type counts the same as
            // type 0.
            types.add(body(each).optInt("type"));
        }
        // A null comparator sorts by natural order, giving for instance [0, 0, 1, 3].
        types.sort(null);
        return types;
    }

    /** The requests to the older version's path that have come. */
    private static List<RecordedRequest> sent(String path) {
        List<RecordedRequest> found = new ArrayList<>();
        for (RecordedRequest each : server.requests()) {
            // For "announceData/getAnnounces" only the exact path
            // "/mobile/announceData/getAnnounces.html" matches.
            if (each.getPath().equals("/mobile/" + path + ".html")) {
                found.add(each);
            }
        }
        return found;
    }

    private static JSONObject body(RecordedRequest request) {
        try {
            // The body buffer is cloned so reading it leaves the recorded request readable again,
            // as in sentTypes after an earlier body call.
            return new JSONObject(request.getBody().clone().readUtf8());
        } catch (JSONException e) {
            // Bad JSON turns into an AssertionError, so callers need no checked exception.
            throw new AssertionError(e);
        }
    }
}
