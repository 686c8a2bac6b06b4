/*
 * Drives notice publishing through the app's own screens under Robolectric, against a mock
 * ApiServer shared by the whole class. Each test signs a user in, starts a screen, fills its
 * fields with setText, clicks and picks dates and options, then parses the JSON body the form
 * posted from the server's recorded requests. Started screens are never launched by themselves:
 * next and forResult take the intent the current screen left on its shadow and start it, while
 * answer and pickPhoto hand results back with receiveResult. Answers for uploads and publishing
 * are queued before the first click, since a form's calls follow straight from its submit.
 */
package com.lorvoto.txhui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvoto.txhui.ApiServer;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.Screens;
import com.lorvoto.txhui.SignedIn;

import java.io.File;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Publishing notices in the older version (survey old.md §2 jobs 26-28) as its users reach it from its MainActivity's
 * "+": an enterprise (user type 1) straight to the quick notice form, a parent with children (type 0) through the
 * publish hub's kind-of-notice menu; then the rules the forms and their crew and role editors check.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishNoticeTest {

    /**
     * Created once for the class, so the queued answers and recorded requests outlive each test
     * unless closeScreens clears them.
     */
    @ClassRule
    public static final ApiServer server = new ApiServer();

    /**
     * The user type picks the path from "+": type 0 with children goes through the publish hub,
     * and type 1 opens the quick form directly (see the assertion after tabRelease in the job 27
     * test).
     */
    private static final String PARENT = "{\"userid\":\"u8\",\"type\":0,\"nickname\":\"米米妈妈\",\"mobile\":\"13700000000\"}";
    private static final String ENTERPRISE = "{\"userid\":\"u9\",\"type\":1,\"nickname\":\"星光影视\",\"mobile\":\"13800000000\"}";

    /** The test's screens go as leaving the app does, so that the events of later tests don't reach them. */
    @After
    public void closeScreens() {
        AccountScreens.closeAll();
        // The server is shared by every test here; quickFormStopsAtAnEmptyFieldOrAnAgeOutOfRange
        // asserts server.requests() is empty, which holds only if calls recorded by earlier tests
        // are gone.
        server.clear();
    }

    /**
     * The menu stays open after a kind is tapped; each tap leaves one started intent that next
     * pops and starts, and only the close button finishes the menu.
     */
    @Test // Job 26
    public void noticeMenuOpensTheQuickOrTheSeniorForm() {
        Activity menu = noticeMenu();
        Screens.tap(menu.getWindow().getDecorView(), "快速通告");
        assertTrue(next(menu) instanceof ReleaseQuickNoticeActivity);
        Screens.tap(menu.getWindow().getDecorView(), "高级通告");
        assertTrue(next(menu) instanceof ReleaseSeniorNoticeActivity);
        Screens.click(menu.findViewById(R.id.menu_close_button));
        assertTrue(menu.isFinishing());
    }

    /** A parent with children reaches the kind-of-notice menu from the "+" through the publish hub's top-right button. */
    private static Activity noticeMenu() {
        // The child list must be queued before tabRelease is clicked, because the click asks for
        // it and the test reads that request below.
        SignedIn.inOlderVersion(PARENT);
        server.mobile("childStar/loadChildStars", 200, "", "[{\"childstarid\":\"7\",\"name\":\"王小米\"},"
                + "{\"childstarid\":\"8\",\"name\":\"李朵朵\"}]");
        Activity main = AccountScreens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Screens.click(main.findViewById(R.id.tabRelease));
        server.mobileRequest("childStar/loadChildStars");
        // The hub is started only once the child list's answer has come back, so the test polls
        // until the next started intent names ReleaseActivity instead of reading it at once.
        Screens.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null
                && shadowOf(main).peekNextStartedActivity().getComponent().getClassName().equals(ReleaseActivity.class.getName()));
        Activity hub = next(main);
        Screens.click(hub.findViewById(R.id.top_right_button));
        return next(hub);
    }

    @Test // Job 27
    public void quickNoticeUploadsItsPhotosThenPublishesTheFormsValues() throws Exception {
        // The quick form posts its photos before publishing; this upload answer pairs each
        // oldfilename with an httppath, and the cover and images expected below follow that
        // pairing.
        SignedIn.inOlderVersion(ENTERPRISE);
        server.mobile("file/upload", 200, "", "{\"items\":["
                + "{\"state\":\"success\",\"oldfilename\":\"cover.jpg\",\"httppath\":\"/upload/c1.jpg\"},"
                + "{\"state\":\"success\",\"oldfilename\":\"role.jpg\",\"httppath\":\"/upload/r1.jpg\"}]}");
        server.mobile("announceData/publish", 200, "", "null");
        Activity main = AccountScreens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Screens.click(main.findViewById(R.id.tabRelease));
        Activity form = next(main);
        assertTrue(form instanceof ReleaseQuickNoticeActivity);

        fillQuickForm(form);
        // Picking woman here is what the role's sex of 1 asserted below comes from.
        Screens.click(form.findViewById(R.id.woman));
        // The three drop-downs are chosen in order, region, then province, then city; the picked
        // region is expected in the request as 4.
        choose(form, R.id.myregion, "华南");
        choose(form, R.id.province, "广东省");
        choose(form, R.id.mycity, "深圳市");
        pickPhoto(form, R.id.photo_grid, "cover.jpg");
        pickPhoto(form, R.id.rolepicture, "role.jpg");

        Screens.click(form.findViewById(R.id.submit));

        // The body is cloned because reading a buffer consumes it; the clone leaves the recorded
        // body readable for any later read.
        assertTrue(server.mobileRequest("file/upload").getBody().clone().readUtf8().contains("filename=\"cover.jpg\""));
        JSONObject sent = body(server.mobileRequest("announceData/publish"));
        assertEquals("童装广告招募", sent.getString("title"));
        assertEquals("/upload/c1.jpg", sent.getString("cover"));
        // org.json escapes slashes when it writes an array, so "/upload/r1.jpg" prints as
        // "\/upload\/r1.jpg".
        assertEquals("[\"\\/upload\\/r1.jpg\"]", sent.getJSONArray("images").toString());
        // Dates are compared with what the date dialog wrote into the field, so the test holds
        // whatever day it runs on.
        assertEquals(text(form, R.id.startdate), sent.getString("startdate"));
        assertEquals("11010519491231002X", sent.getString("idcard"));
        assertEquals(4, sent.getInt("region"));
        assertEquals("广东省", sent.getString("province"));
        assertEquals("深圳市", sent.getString("city"));
        JSONObject rule = sent.getJSONArray("rules").getJSONObject(0);
        assertEquals("小模特", rule.getString("name"));
        assertEquals(2, rule.getInt("num"));
        assertEquals(1, rule.getInt("sex"));
        assertEquals(5, rule.getInt("minage"));
        assertEquals(text(form, R.id.shot_time_view), sent.getJSONObject("crew").getString("shottime"));
        // The publish answer is handled after the click returns, so finishing and the success
        // toast are awaited rather than checked at once.
        Screens.waitFor(form::isFinishing);
        assertEquals("通告发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test // Job 28
    public void seniorNoticeUploadsItsFilesAndSubmitsWithCrewAndRolesFromTheirEditors() throws Exception {
        // Both answers are queued before noticeMenu, which queues its own child list and walks
        // from "+" to the kind-of-notice menu.
        server.mobile("announceData/submit", 200, "", "null");
        server.mobile("file/upload", 200, "", "{\"items\":[{\"state\":\"success\",\"oldfilename\":\"still.jpg\",\"httppath\":\"/upload/s1.jpg\"}]}");
        Activity menu = noticeMenu();
        Screens.tap(menu.getWindow().getDecorView(), "高级通告");
        Activity form = next(menu);
        type(form, R.id.releasenotice_project_name, "电影《追光》");
        type(form, R.id.releasenotice_shooting_subject, "成长");
        Screens.click(form.findViewById(R.id.releasenotice_date));
        confirmDate();
        type(form, R.id.releasenotice_address, "北京市朝阳区");
        type(form, R.id.releasenotice_contact, "李制片");
        type(form, R.id.releasenotice_office_phone, "010-88886666");
        type(form, R.id.releasenotice_telephone, "13912345678");
        type(form, R.id.releasenotice_id_card, "11010519491231002X");
        type(form, R.id.releasenotice_other_contact_way, "微信 zhuiguang");
        pickPhoto(form, R.id.releasenotice_files, "still.jpg");

        Screens.click(form.findViewById(R.id.releasenotice_edit_group));
        // The crew editor is opened for a result; the form only sees what it saved once answer
        // delivers that result.
        Activity crew = forResult(form);
        type(crew, R.id.et_crew_edit_day, "30");
        type(crew, R.id.et_crew_edit_money, "200000");
        Screens.click(crew.findViewById(R.id.shot_time));
        confirmDate();
        Screens.click(crew.findViewById(R.id.btn_submit));
        answer(form, crew);
        // reopened, the editor shows the crew it gave back, shot time too, and saves it again as it is
        Screens.click(form.findViewById(R.id.releasenotice_edit_group));
        Activity again = forResult(form);
        // Reopening must show the shot time the first editor returned, which proves the form
        // passes its crew back into the editor.
        assertEquals(text(crew, R.id.shot_time), text(again, R.id.shot_time));
        Screens.click(again.findViewById(R.id.btn_submit));
        answer(form, again);

        Screens.click(form.findViewById(R.id.releasenotice_edit));
        Activity roles = forResult(form);
        // Roles are added through addRole, which also opens each new row so its fields can be
        // filled.
        addRole(roles, "角色1", "小主角", "1", "3000", "6", "8");
        View second = addRole(roles, "角色2", "小伙伴", "2", "1000", "5", "9");
        Screens.click(second.findViewById(R.id.rule_woman));
        choose(second, R.id.rule_height, "120-150cm");
        Screens.click(roles.findViewById(R.id.submit));
        answer(form, roles);
        // Two roles are counted, and the total is the sum of the roles' money fields: 3000 + 1000
        // = 4000, not weighted by their numbers 1 and 2 (which would give 5000).
        assertEquals("2", text(form, R.id.textview_rule_count));
        assertEquals("4000", text(form, R.id.textview_total_money));

        Screens.click(form.findViewById(R.id.submit));

        // The senior form posts to announceData/submit, not to the quick form's
        // announceData/publish.
        JSONObject sent = body(server.mobileRequest("announceData/submit"));
        assertEquals("电影《追光》", sent.getString("name"));
        assertEquals(text(form, R.id.releasenotice_date), sent.getString("date"));
        assertEquals("13912345678", sent.getString("mobile"));
        assertEquals("/upload/s1.jpg", sent.getJSONArray("images").getString(0));
        assertEquals("4000", sent.getString("totalmoney"));
        assertEquals("30", sent.getJSONObject("crew").getString("day"));
        assertEquals("200000", sent.getJSONObject("crew").getString("money"));
        assertEquals("小伙伴", sent.getJSONArray("rules").getJSONObject(1).getString("name"));
        assertEquals(9, sent.getJSONArray("rules").getJSONObject(1).getInt("maxage"));
        // a role's sex and height as the quick notice codes them: the first as it started (男, 不限), the second as picked
        assertEquals(0, sent.getJSONArray("rules").getJSONObject(0).getInt("sex"));
        assertEquals(-1, sent.getJSONArray("rules").getJSONObject(0).getInt("height"));
        assertEquals(1, sent.getJSONArray("rules").getJSONObject(1).getInt("sex"));
        assertEquals(4, sent.getJSONArray("rules").getJSONObject(1).getInt("height"));
        assertEquals("120-150cm", sent.getJSONArray("rules").getJSONObject(1).getString("heightStr"));
        Screens.waitFor(form::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    /** Adds a role in the role editor, scrolls to it, opens it by its title and fills its form; gives its row. */
    private static View addRole(Activity editor, String title, String name, String num, String money, String minAge,
            String maxAge) {
        // A new row is appended at the end; setSelection scrolls the list to it and idling the
        // main looper runs the layout, since a ListView only builds rows for visible positions and
        // the title could not be found otherwise.
        Screens.click(editor.findViewById(R.id.addbtn));
        ListView list = editor.findViewById(R.id.ListViewAdd);
        list.setSelection(list.getCount() - 1);
        ShadowLooper.idleMainLooper();
        Screens.tap(list, title);
        // The row is the direct parent of the title's text view; its fields are looked up inside
        // it so that two rows with the same ids are kept apart.
        View row = (View) Screens.viewWithText(list, title).getParent();
        typeIn(row, R.id.rule_name, name);
        typeIn(row, R.id.rule_num, num);
        typeIn(row, R.id.rule_money, money);
        typeIn(row, R.id.rule_min_age, minAge);
        typeIn(row, R.id.rule_max_age, maxAge);
        return row;
    }

    private static void typeIn(View row, int id, String text) {
        ((EditText) row.findViewById(id)).setText(text);
    }

    /** The screen the form opened for a result, started. */
    private static Activity forResult(Activity form) {
        // Robolectric records a started-for-result intent in both the plain and the for-result
        // lists; the plain entry is dropped here so later next calls stay in step, and the
        // for-result entry is only peeked, so answer can take it.
        shadowOf(form).getNextStartedActivity();
        return AccountScreens.start(shadowOf(form).peekNextStartedActivityForResult().intent);
    }

    /** Hands the result the editor closed with to the form that opened it. */
    private static void answer(Activity form, Activity editor) {
        // A result is delivered only after the editor has finished, with the code and data intent
        // the editor set on its shadow.
        assertTrue(editor.isFinishing());
        Intent open = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(open, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /**
     * No user is signed in and nothing is queued: every check below must stop on the form before
     * any request.
     */
    @Test
    public void quickFormStopsAtAnEmptyFieldOrAnAgeOutOfRange() {
        Activity form = AccountScreens.start(new Intent(RuntimeEnvironment.getApplication(), ReleaseQuickNoticeActivity.class));
        Screens.click(form.findViewById(R.id.submit));
        assertEquals("请输入通告标题", ShadowToast.getTextOfLatestToast());
        fillQuickForm(form);
        // With every other field filled, only the age check is left to fail; 0 is refused as a
        // minimum.
        type(form, R.id.min_age_edit, "0");
        Screens.click(form.findViewById(R.id.submit));
        assertEquals("最小年龄必须大于1岁,小于18岁", ShadowToast.getTextOfLatestToast());
        // A minimum of 9 against the filled maximum of 8 is refused too, with the message asserted
        // next.
        type(form, R.id.min_age_edit, "9");
        Screens.click(form.findViewById(R.id.submit));
        assertEquals("最大年龄必须小于18岁", ShadowToast.getTextOfLatestToast());
        // Idling the looper lets any send the clicks had queued run before the test checks that
        // none reached the server.
        ShadowLooper.idleMainLooper();
        assertTrue(server.requests().isEmpty());
        assertFalse(form.isFinishing());
    }

    @Test
    public void refusedPublishShowsTheServersMessageAndKeepsTheForm() throws Exception {
        // A 400 answer carries its message as the third argument, and the form shows that message
        // as a toast and stays open.
        server.mobile("announceData/publish", 400, "通告标题已存在", "null");
        Activity form = AccountScreens.start(new Intent(RuntimeEnvironment.getApplication(), ReleaseQuickNoticeActivity.class));
        fillQuickForm(form);
        Screens.click(form.findViewById(R.id.submit));
        server.mobileRequest("announceData/publish");
        Screens.waitFor(() -> "通告标题已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());

        server.mobile("announceData/publish", 200, "", "null");
        type(form, R.id.crewtitleedit, "童装广告招募二");
        // After the refusal the submit button must take clicks again, or the second try would
        // never be sent.
        assertTrue(form.findViewById(R.id.submit).isClickable());
        Screens.click(form.findViewById(R.id.submit));
        // sentNo counts from 1 over the recorded publish calls, so 2 is this retry, sent with the
        // changed title.
        assertEquals("童装广告招募二", StarFamily.sentNo(server, "announceData/publish", 2).getString("title"));
        Screens.waitFor(form::isFinishing);
    }

    /** The cover photo fails to upload; the user takes it out and publishes: the notice goes without a cover. */
    @Test
    public void coverTakenOutAfterAFailedUploadIsNotPublished() throws Exception {
        // One upload item with state error; the form shows the item's msg as a toast.
        server.mobile("file/upload", 200, "", "{\"items\":[{\"state\":\"error\",\"msg\":\"图片上传失败\",\"oldfilename\":\"cover.jpg\"}]}");
        server.mobile("announceData/publish", 200, "", "null");
        Activity form = AccountScreens.start(new Intent(RuntimeEnvironment.getApplication(), ReleaseQuickNoticeActivity.class));
        fillQuickForm(form);
        pickPhoto(form, R.id.photo_grid, "cover.jpg");
        Screens.click(form.findViewById(R.id.submit));
        server.mobileRequest("file/upload");
        Screens.waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));

        GridView photos = form.findViewById(R.id.photo_grid);
        // The first grid cell holds the cover picked above, and its remove button takes it out
        // before publishing again.
        Screens.click(photos.getChildAt(0).findViewById(R.id.remove_image_button));
        Screens.click(form.findViewById(R.id.submit));
        // With the cover gone, the publish body carries an empty string as cover.
        assertEquals("", body(server.mobileRequest("announceData/publish")).getString("cover"));
        Screens.waitFor(form::isFinishing);
    }

    @Test
    public void crewAndRoleEditorsKeepAnIncompleteEntry() {
        Activity crew = AccountScreens.start(new Intent(RuntimeEnvironment.getApplication(), CrewEditActivity.class));
        // Money alone is not enough: the crew editor asks for the period first and keeps the
        // screen open.
        type(crew, R.id.et_crew_edit_money, "200000");
        Screens.click(crew.findViewById(R.id.btn_submit));
        assertEquals("请输入周期时间", ShadowToast.getTextOfLatestToast());
        assertFalse(crew.isFinishing());

        Activity roles = AccountScreens.start(new Intent(RuntimeEnvironment.getApplication(), RuleEditActivity.class));
        // The first role leaves its money empty; adding another row is then refused with a
        // message, and no second row appears.
        addRole(roles, "角色1", "小主角", "1", "", "6", "8");
        Screens.click(roles.findViewById(R.id.addbtn));
        assertEquals("请输入总片酬", ShadowToast.getTextOfLatestToast());
        assertFalse(Screens.findText(roles.findViewById(R.id.ListViewAdd), "角色2"));
        Screens.click(roles.findViewById(R.id.submit));
        assertFalse(roles.isFinishing());
    }

    /** Fills each field of the quick notice form with a valid value (no photos). */
    private static void fillQuickForm(Activity form) {
        type(form, R.id.crewtitleedit, "童装广告招募");
        type(form, R.id.crewcontactedit, "王导");
        Screens.click(form.findViewById(R.id.startdate));
        // Each date field opens a dialog, and confirmDate takes whatever date it shows.
        confirmDate();
        type(form, R.id.content_view, "拍摄童装春季广告");
        type(form, R.id.venue_view, "南山影棚");
        Screens.click(form.findViewById(R.id.shot_time_view));
        confirmDate();
        type(form, R.id.addresss, "深圳市南山区科技园");
        type(form, R.id.contact_phone, "13912345678");
        type(form, R.id.idcart, "11010519491231002X");
        type(form, R.id.rolename_edit, "小模特");
        type(form, R.id.rolecount, "2");
        type(form, R.id.pay, "600");
        type(form, R.id.min_age_edit, "5");
        type(form, R.id.max_age_edit, "8");
        type(form, R.id.memo, "活泼");
    }

    /** Taps the form's field and picks the option in the drop-down it opens. */
    private static void choose(Activity form, int field, String option) {
        choose(form.getWindow().getDecorView(), field, option);
    }

    private static void choose(View form, int field, String option) {
        Screens.click(form.findViewById(field));
        // The option list is read from the popup the field opened; items are matched by equality
        // with the option's string.
        ListView options = (ListView) Screens.popup();
        for (int i = 0; i < options.getCount(); i++) {
            if (option.equals(options.getItemAtPosition(i))) {
                // performItemClick is given no view, which is enough to run the list's item click
                // listener for that position.
                options.performItemClick(null, i, i);
                // The field's text is awaited because the choice may reach it after the click
                // returns; a later drop-down such as province depends on it.
                Screens.waitFor(() -> option.equals(((TextView) form.findViewById(field)).getText().toString()));
                return;
            }
        }
        // An option missing from the list fails the test with the option as its message.
        throw new AssertionError(option);
    }

    private static Activity next(Activity from) {
        // Pops the oldest intent the screen started and starts it; each call must match one
        // started screen or the two get out of step.
        return AccountScreens.start(shadowOf(from).getNextStartedActivity());
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static JSONObject body(RecordedRequest request) throws Exception {
        return new JSONObject(request.getBody().clone().readUtf8());
    }

    private static void confirmDate() {
        // Clicks confirm on the most recent dialog, so it must be called right after the click
        // that opened a date dialog.
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm));
    }

    /** Taps the grid's add cell and answers the photo picker it opens with a file of the name. */
    private static void pickPhoto(Activity form, int gridId, String name) throws Exception {
        GridView grid = form.findViewById(gridId);
        // The grid's last cell is taken as its add cell; each picked photo is added before it.
        grid.performItemClick(null, grid.getCount() - 1, 0);
        File photo = Screens.file(name);
        // Both the for-result entry and the plain started entry of the picker are popped, so later
        // next and forResult calls see only later screens.
        Intent open = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).getNextStartedActivity();
        // The picker's answer is a path under the extra "data", the form that the photo screens
        // hand back.
        shadowOf(form).receiveResult(open, Activity.RESULT_OK, new Intent().putExtra("data", photo.getPath()));
    }
}
