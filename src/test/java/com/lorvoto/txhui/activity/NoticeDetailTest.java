/*
 * Robolectric tests of the older version's notice detail and its comment list, run against the
 * shared mock ApiServer. Before each test the server is cleared, given answers for version info,
 * Home, the detail, the children and the comments, and a parent is logged in. detail() opens the
 * main screen, waits for the notice on Home, taps it, starts the detail, checks the detail request
 * and waits until the content shows. Tests then press buttons or fill dialogs and check the JSON
 * bodies through jsonOf, together with toasts, counts, and the activities recorded on the
 * application's shadow. Some tests register a path again so that a later answer replaces the
 * default one.
 */
package com.lorvoto.txhui.activity;

import static com.lorvoto.txhui.Screens.findText;
import static com.lorvoto.txhui.Screens.start;
import static com.lorvoto.txhui.Screens.tap;
import static com.lorvoto.txhui.Screens.waitFor;
import static com.lorvoto.txhui.activity.HomeScreens.tapItem;
import static com.lorvoto.txhui.activity.MainScreenTest.jsonOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvoto.txhui.ApiServer;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.SignedIn;
import com.lorvoto.txhui.app.App;
import com.quanenix.lib.widget.pulltorefresh.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The older version's notice detail (job 23) and its comment list (job 24), opened from a notice of Home. */
@RunWith(RobolectricTestRunner.class)
public class NoticeDetailTest {

    /**
     * A type 0 user, so sign-ups for a role go through this user's children.
     */
    private static final String USER = "{\"userid\":\"u7\",\"type\":0,\"nickname\":\"小雨妈妈\"}";
    private static final String HOME = "{\"newest\":[{\"announceid\":\"n201\",\"title\":\"电视剧《小小梦想家》招募小演员\"}]}";
    /**
     * The numbers drive the asserts below: collectnum 10 becomes 11 after collecting, commentnum 2
     * becomes 3 after a comment, cycle 15 shows with its day suffix, and the second role has id
     * p2.
     */
    private static final String DETAIL = "{\"announceid\":\"n201\",\"title\":\"电视剧《小小梦想家》招募小演员\","
            + "\"memo\":\"剧组在深圳拍摄\",\"shotaddr\":\"深圳市南山区\",\"cycle\":15,\"commentnum\":2,\"collection\":0,"
            + "\"collectnum\":10,\"state\":0,\"enrollnum\":\"23\","
            + "\"applys\":[{\"childstarid\":\"c1\",\"name\":\"李小萌\"},{\"childstarid\":\"c2\",\"name\":\"张乐乐\"}],"
            + "\"comments\":[{\"nickname\":\"萌萌妈妈\",\"content\":\"请问试镜时间是哪天？\"},"
            + "{\"nickname\":\"乐乐爸爸\",\"content\":\"已报名，期待！\"}],"
            + "\"performers\":[{\"performerid\":\"p1\",\"name\":\"小主人公\",\"sex\":1},"
            + "{\"performerid\":\"p2\",\"name\":\"小伙伴\",\"sex\":0}],"
            + "\"images\":[{\"path\":\"https://cdn.example/n201/0.jpg\"}]}";
    /**
     * Their ids come back in the sign-up as "101,102" when both are tapped in order.
     */
    private static final String CHILDREN = "[{\"childstarid\":\"101\",\"name\":\"林小雨\"},{\"childstarid\":\"102\",\"name\":\"陈一鸣\"}]";
    /**
     * Each comment page answers the same two comments, so scrolling to the end of the list doubles
     * it from 2 rows to 4.
     */
    private static final String COMMENTS = "[{\"nickname\":\"萌萌妈妈\",\"content\":\"请问试镜时间是哪天？\"},"
            + "{\"nickname\":\"乐乐爸爸\",\"content\":\"已报名，期待！\"}]";

    @ClassRule
    public static final ApiServer server = new ApiServer();

    /**
     * Started activities are read from this application's shadow, which records the starts made by
     * every screen.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void answer() {
        // Clearing comes before registering, so the defaults below replace anything a previous
        // test left.
        server.clear();
        server.mobile("setting/getVersionInfo", 200, "", "null")
                .mobile("home/loadHome", 200, "", HOME)
                .mobile("announceData/loadDetail", 200, "", DETAIL)
                .mobile("childStar/loadChildStars", 200, "", CHILDREN)
                .mobile("announceData/loadComments", 200, "", COMMENTS);
        // Login comes last; every test except the logout part of
        // refusedOrLoggedOutDetailShowsNoNotice runs as this user.
        SignedIn.inOlderVersion(USER);
    }

    /** The notice's detail, opened from its row on Home, once it has shown. */
    private Activity detail() throws Exception {
        Activity main = start(new Intent(app, MainActivity.class));
        waitFor(() -> findText(main.getWindow().getDecorView(), "电视剧《小小梦想家》招募小演员"));
        tapItem(main.findViewById(R.id.mNewListView), "电视剧《小小梦想家》招募小演员");
        Activity detail = start(shadowOf(app).getNextStartedActivity());
        // Only the request sent for the tapped notice carries announceid n201, tying the detail to
        // the Home row.
        assertEquals("n201", jsonOf(server.mobileRequest("announceData/loadDetail")).getString("announceid"));
        // The content layout becomes visible only after the detail has loaded; a refused detail
        // leaves it INVISIBLE.
        waitFor(() -> detail.findViewById(R.id.layout_content).getVisibility() == View.VISIBLE);
        return detail;
    }

    /** The dialog for choosing the children to sign up, once it shows. */
    private static Dialog joinDialog() {
        // The latest dialog counts only once it holds the children list, which shows after the
        // children have loaded.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.list_item_5) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Job 23: the detail shows the notice, its roles, applicants and comments; collect, comment and signing two
     * children up for a role reach the server with the notice's ids, and their answers are shown.
     */
    @Test
    public void detailShowsTheNoticeAndActsOnIt() throws Exception {
        server.mobile("collect/collect", 200, "", "null")
                .mobile("collect/cancelCollect", 200, "", "null")
                .mobile("childStar/sendComment", 200, "", "null")
                .mobile("announceData/join", 200, "", "null");
        Activity detail = detail();
        View screen = detail.getWindow().getDecorView();
        assertTrue(findText(screen, "剧组在深圳拍摄"));
        assertTrue(findText(screen, "15天"));
        assertTrue(findText(screen, "小伙伴"));
        assertTrue(findText(screen, "张乐乐"));
        assertTrue(findText(screen, "已报名，期待！"));

        detail.findViewById(R.id.btn_collect).performClick();
        assertEquals("n201", jsonOf(server.mobileRequest("collect/collect")).getString("id"));
        // The count moves straight from 10 to 11 on the click, before the success toast appears.
        assertEquals("11", text(detail, R.id.item_text_collect_count));
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.btn_collect).performClick();
        assertEquals("n201", jsonOf(server.mobileRequest("collect/cancelCollect")).getString("id"));
        // Cancelling sends the same notice id and takes the count back to 10.
        assertEquals("10", text(detail, R.id.item_text_collect_count));

        detail.findViewById(R.id.btn_comment).performClick();
        Dialog comment = ShadowDialog.getLatestDialog();
        ((EditText) comment.findViewById(R.id.comment_input)).setText("请问几号试镜？");
        comment.findViewById(R.id.dialog_confirm).performClick();
        JSONObject sent = jsonOf(server.mobileRequest("childStar/sendComment"));
        assertEquals("n201", sent.getString("id"));
        assertEquals("请问几号试镜？", sent.getString("content"));
        // The comment count moves from 2 to 3 only after the send succeeds, so it is awaited
        // rather than read at once.
        waitFor(() -> "3".equals(text(detail, R.id.item_text_comment_count)));

        ListView roles = detail.findViewById(R.id.listview_performer);
        // Child 1 of the role list is the second performer, so the sign-up carries performerid p2.
        roles.getChildAt(1).findViewById(R.id.btn_join).performClick();
        Dialog join = joinDialog();
        ListView children = join.findViewById(R.id.list_item_5);
        tapItem(children, "林小雨");
        tapItem(children, "陈一鸣");
        // Confirming sends one join whose childstarids are the tapped children's ids in tap order.
        join.findViewById(R.id.dialog_confirm).performClick();
        JSONObject signUp = jsonOf(server.mobileRequest("announceData/join"));
        assertEquals("n201", signUp.getString("announceid"));
        assertEquals("p2", signUp.getString("performerid"));
        assertEquals("101,102", signUp.getString("childstarids"));
        waitFor(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));

        // Sharing is found by its label rather than by id, and starts ShareActivity.
        tap(screen, "分享");
        assertEquals(ShareActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 24: the detail's "more" opens the notice's comments, paged; a comment posted there is sent and the list reloads. */
    @Test
    public void commentListIsPagedAndTakesAComment() throws Exception {
        server.mobile("childStar/sendComment", 200, "", "null");
        Activity detail = detail();
        detail.findViewById(R.id.btn_comment_more).performClick();
        Activity comments = start(shadowOf(app).getNextStartedActivity());

        JSONObject first = jsonOf(server.mobileRequest("announceData/loadComments"));
        assertEquals("n201", first.getString("id"));
        // The list asks with type 1 and page 1 for its first load.
        assertEquals(1, first.getInt("type"));
        assertEquals(1, first.getInt("page"));
        PullToRefreshListView list = comments.findViewById(R.id.lv_data);
        waitFor(() -> list.getRefreshableView().getAdapter().getCount() == 2);
        // Reaching the end loads the next page and appends it, so the adapter count goes from 2 to
        // 4.
        HomeScreens.scrollToEnd(list);
        waitFor(() -> list.getRefreshableView().getAdapter().getCount() == 4);

        ((EditText) comments.findViewById(R.id.edit_input)).setText("已报名");
        comments.findViewById(R.id.btn_submit).performClick();
        JSONObject sent = jsonOf(server.mobileRequest("childStar/sendComment"));
        assertEquals("n201", sent.getString("id"));
        assertEquals("已报名", sent.getString("content"));
        // After a send the list reloads from the first page, so it drops back to 2 rows and the
        // input is emptied.
        waitFor(() -> list.getRefreshableView().getAdapter().getCount() == 2);
        assertEquals("", text(comments, R.id.edit_input));
    }

    /** Job 23, rules: a blank comment and a sign-up with no child checked stay in their dialogs, unsent. */
    @Test
    public void blankCommentAndNoChildAreNotSent() throws Exception {
        Activity detail = detail();
        detail.findViewById(R.id.btn_comment).performClick();
        Dialog comment = ShadowDialog.getLatestDialog();
        ((EditText) comment.findViewById(R.id.comment_input)).setText("  ");
        comment.findViewById(R.id.dialog_confirm).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertTrue(comment.isShowing());
        comment.dismiss();

        ((ListView) detail.findViewById(R.id.listview_performer)).getChildAt(0).findViewById(R.id.btn_join).performClick();
        Dialog join = joinDialog();
        join.findViewById(R.id.dialog_confirm).performClick();
        assertEquals("请选择要报名的宝贝", ShadowToast.getTextOfLatestToast());
        assertTrue(join.isShowing());
        // No recorded path mentions sendComment or join, so neither rule let a request through.
        assertTrue(server.requests().stream().noneMatch(r -> r.getPath().contains("sendComment") || r.getPath().contains("join")));
    }

    /** Job 23: a parent without children who signs up for a role is sent to add a child. */
    @Test
    public void signUpWithoutChildrenAddsAChild() throws Exception {
        // Registering loadChildStars again with an empty list replaces the default children for
        // this test.
        server.mobile("childStar/loadChildStars", 200, "", "[]");
        Activity detail = detail();
        ((ListView) detail.findViewById(R.id.listview_performer)).getChildAt(0).findViewById(R.id.btn_join).performClick();
        // peek waits without consuming the start, and the next line then takes it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MeBadyActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 23: a notice the server refuses shows the reason and no detail; nobody logged in is asked to log in first. */
    @Test
    public void refusedOrLoggedOutDetailShowsNoNotice() throws Exception {
        // A 500 with a message replaces the default detail answer; the screen shows the message as
        // a toast.
        server.mobile("announceData/loadDetail", 500, "通告已下架", "null");
        Activity main = start(new Intent(app, MainActivity.class));
        waitFor(() -> findText(main.getWindow().getDecorView(), "电视剧《小小梦想家》招募小演员"));
        tapItem(main.findViewById(R.id.mNewListView), "电视剧《小小梦想家》招募小演员");
        Activity detail = start(shadowOf(app).getNextStartedActivity());
        waitFor(() -> "通告已下架".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.layout_content).getVisibility());

        // After logout the same Home row no longer opens the detail and sends the user to
        // LoginActivity instead.
        App.getInstance().logout();
        tapItem(main.findViewById(R.id.mNewListView), "电视剧《小小梦想家》招募小演员");
        assertEquals("请先登录后查看通告详情", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 24, rule: a blank comment is not sent from the comment list. */
    @Test
    public void blankCommentIsNotPosted() throws Exception {
        // The comment list is started directly with the notice id under "extra:Id" and type 1,
        // skipping the detail.
        Intent intent = new Intent(app, CommentListActivity.class).putExtra("extra:Id", "n201").putExtra("extra:type", 1);
        Activity comments = start(intent);
        ((EditText) comments.findViewById(R.id.edit_input)).setText(" ");
        comments.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // Waiting for the list's own load makes sure the screen's requests have gone out before
        // checking that no comment was sent.
        server.mobileRequest("announceData/loadComments");
        assertTrue(server.requests().stream().noneMatch(r -> r.getPath().contains("sendComment")));
    }
}
