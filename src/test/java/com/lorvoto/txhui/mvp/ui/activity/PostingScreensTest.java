/*
 * Drives the posting screens against a fake API that is reset before each test. Each test is
 * signed in as user 17 with a circulars-lord role, has the area data loaded, and has
 * file/upload/before answered with file id 501 and an image url. Each test fills a form through
 * view ids and writes the rich body with writeBody, which goes through EditRichActivity the way
 * the screens do. It then presses post and parses the JSON or form body the server recorded.
 * Images are uploaded before the main post: the poster, the inserted image and the ID photo each
 * go to file/upload/before, and 501 then appears as cover or id_cover.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import static com.lorvoto.txhui.Screens.areasLoaded;
import static com.lorvoto.txhui.Screens.click;
import static com.lorvoto.txhui.Screens.file;
import static com.lorvoto.txhui.Screens.findText;
import static com.lorvoto.txhui.Screens.opened;
import static com.lorvoto.txhui.Screens.pick;
import static com.lorvoto.txhui.Screens.popup;
import static com.lorvoto.txhui.Screens.popupShows;
import static com.lorvoto.txhui.Screens.start;
import static com.lorvoto.txhui.Screens.tap;
import static com.lorvoto.txhui.Screens.toast;
import static com.lorvoto.txhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvoto.txhui.ApiServer;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.SignedIn;
import com.lorvoto.txhui.utils.AppConstants;
import com.luck.picture.lib.config.PictureConfig;

import java.io.IOException;
import jp.wasabeef.richeditor.RichEditor;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The posting screens: a circular (job 12), a paid show (job 13), an activity (job 14), the body editor they
 * share (job 15) and the publisher's certification (job 16).
 */
@RunWith(RobolectricTestRunner.class)
public class PostingScreensTest {

    /**
     * Used twice: as the signed-in user's circulars_lord role and as the circular_lord of the
     * CIRCULAR answer.
     */
    private static final String LORD = "{\"id\":9,\"role\":\"导演\",\"name\":\"王导\",\"status\":2}";
    private static final String CIRCULAR = "{\"id\":302,\"circular_type\":1,\"title\":\"网剧小演员\",\"price\":0,"
            + "\"deadline_at\":\"2030-08-01 00:00:00\",\"has_enroll\":false,"
            + "\"user\":{\"id\":17,\"avatar\":\"\",\"nickname\":\"王导\"},\"circular_lord\":" + LORD + "}";
    /**
     * Every picked image gets this file id 501 and url; later asserts on cover, id_cover and the
     * inserted url rely on them.
     */
    private static final String UPLOADED = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"file_id\":501,"
            + "\"url\":\"http://cdn.example/501.jpg\"}}";

    @ClassRule
    public static final ApiServer server = new ApiServer();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        // Clears the answers and requests left by the previous test, so each test adds its own
        // answers; the upload answer is added back here because several tests upload.
        server.clear();
        server.answer("file/upload/before", UPLOADED);
        SignedIn.as("{\"id\":17,\"nickname\":\"王导\",\"roles\":{\"circulars_lord\":" + LORD + "}}");
        // Area data is prepared before any screen opens; the address tests type 北京市 朝阳区 and expect
        // 北京市,朝阳区 in the request.
        areasLoaded();
    }

    /** Job 2, the publish menu: "circular", then a circular type, opens the circular's posting screen for that type. */
    @Test
    public void publishMenuOpensCircularPosting() {
        Activity main = start(new Intent(app, MainActivity.class));
        click(main.findViewById(R.id.iv_publish));
        // The first popup is the publish menu; its first entry replaces it with a second popup,
        // which is waited for by checking that popup() returns a different view.
        View types = popup();
        click(((RecyclerView) types.findViewById(R.id.rcv_post_content)).getChildAt(0));
        waitFor(() -> popup() != null && popup() != types);
        // The third circular type, at index 2, is expected to arrive as post type 2.
        click(((RecyclerView) popup().findViewById(R.id.rcv_post_content)).getChildAt(2));

        Intent post = shadowOf(main).getNextStartedActivity();
        assertEquals(PostCircularActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(2, post.getIntExtra(AppConstants.intentPostType, -1));
    }

    /** Job 12: the circular's title, contact, deadline, place, type and body are posted; success is told. */
    @Test
    public void postCircularSendsTheForm() {
        server.answer("circular/add", "{\"code\":0,\"msg\":\"ok\",\"data\":" + CIRCULAR + "}");
        Activity post = circularForm();
        // The body is written before posting because an empty body stops the post.
        writeBody(post, post.findViewById(R.id.et_detail), "<p>拍摄三天</p>");

        click(post.findViewById(R.id.btn_post));

        JsonObject sent = json(server.request("circular/add"));
        assertEquals("网剧小演员", sent.get("title").getAsString());
        // type_id 2 is the launch argument that circularForm passes.
        assertEquals(2, sent.get("type_id").getAsInt());
        assertEquals("13800138000", sent.get("contact").getAsString());
        assertEquals("2030-08-01", sent.get("deadline_at").getAsString());
        assertEquals("北京市,朝阳区", sent.get("address").getAsString());
        assertEquals("<p>拍摄三天</p>", sent.get("description").getAsString());
        waitFor(() -> popupShows("发布通告成功"));
    }

    /** Job 12, empty body: nothing is posted, the screen asks for the detail. */
    @Test
    public void circularWithoutBodyIsNotPosted() {
        Activity post = circularForm();

        click(post.findViewById(R.id.btn_post));

        // The toast is read right after the click, and no recorded request path may contain
        // circular/add.
        assertEquals("通告详情不能为空", toast());
        assertTrue(server.requests().stream().noneMatch(r -> r.getPath().contains("circular/add")));
    }

    /** Job 12, self-quoted: "是否自报价" set to yes hides the role's price; the circular with that role is posted. */
    @Test
    public void selfQuotedCircularPostsRoleWithoutPrice() {
        server.answer("circular/add", "{\"code\":0,\"msg\":\"ok\",\"data\":" + CIRCULAR + "}");
        Activity post = circularForm();
        View selfQuote = post.findViewById(R.id.cb_report_yes);
        selfQuote.setPressed(true);
        click(selfQuote);
        // Adding a role appends a role view to layout_role, so child 0 is the new role.
        click(post.findViewById(R.id.btn_add_role));
        View role = ((ViewGroup) post.findViewById(R.id.layout_role)).getChildAt(0);
        // Each age and height field opens an alert dialog, and its positive button accepts the
        // dialog's preset; the min_age sent afterwards is 5.
        for (int field : new int[] {R.id.tv_min_age, R.id.tv_max_age, R.id.tv_min_height, R.id.tv_max_height}) {
            click(role.findViewById(field));
            click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        }
        writeBody(post, post.findViewById(R.id.et_detail), "<p>拍摄三天</p>");

        click(post.findViewById(R.id.btn_post));

        JsonObject sentRole = json(server.request("circular/add")).getAsJsonArray("circular_roles").get(0).getAsJsonObject();
        // With self-quoting on, the role's price is the priceNegotiable constant rather than an
        // entered amount.
        assertEquals(AppConstants.priceNegotiable, sentRole.get("price").getAsInt());
        assertEquals(5, sentRole.get("min_age").getAsInt());
        waitFor(() -> popupShows("发布通告成功"));
    }

    /** Job 13: the paid show's form, its role and body are posted to the self-pay circular; success is told. */
    @Test
    public void postMoneyShowSendsFormAndRole() {
        // type/get offers one type with id 3, which the picker's positive button selects and
        // type_id carries.
        server.answer("type/get", "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"id\":3,\"name\":\"网剧\",\"type\":1}]}")
                .answer("circular/add/self_pay", "{\"code\":0,\"msg\":\"ok\",\"data\":" + CIRCULAR + "}");
        Activity post = opened(host -> PostMoneyShowActivity.Companion.launch(host, PostMoneyShowActivity.Companion.getTypeAdd()));
        View base = post.findViewById(R.id.layout_base_info);
        View role = ((ViewGroup) post.findViewById(R.id.layout_role)).getChildAt(0);
        text(base, R.id.et_title, "网剧《夏天》招募");
        click(base.findViewById(R.id.cb_shoot_time_recent));
        text(base, R.id.et_shoot_around, "7天");
        text(base, R.id.tv_deadline, "2030-08-01");
        text(base, R.id.tv_addr, "北京市 朝阳区");
        server.request("type/get");
        // The type list arrives asynchronously, so the field is tapped again until an alert dialog
        // is showing.
        waitFor(() -> {
            click(base.findViewById(R.id.tv_type));
            return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        text(base, R.id.et_platform, "爱奇艺");
        text(base, R.id.et_contact, "13800138000");
        click(base.findViewById(R.id.cb_refund_no));
        click(base.findViewById(R.id.cb_intro_interview));
        text(base, R.id.et_money, "30");
        text(role, R.id.et_name, "女主角");
        text(role, R.id.et_money, "500");
        text(role, R.id.et_vip_money, "400");
        text(role, R.id.et_person_num, "2");
        click(post.findViewById(R.id.cb_protocal));
        writeBody(post, post.findViewById(R.id.et_detail), "<p>夏天的故事</p>");

        click(post.findViewById(R.id.btn_post));

        JsonObject sent = json(server.request("circular/add/self_pay"));
        assertEquals("网剧《夏天》招募", sent.get("title").getAsString());
        assertEquals(3, sent.get("type_id").getAsInt());
        assertEquals("北京市,朝阳区", sent.get("address").getAsString());
        assertEquals("爱奇艺", sent.get("video_platform").getAsString());
        // fee_rate is the base section's et_money text, 30, sent as a number.
        assertEquals(30, sent.get("fee_rate").getAsInt());
        assertEquals("<p>夏天的故事</p>", sent.get("description").getAsString());
        JsonObject sentRole = sent.getAsJsonArray("circular_roles").get(0).getAsJsonObject();
        assertEquals("女主角", sentRole.get("name").getAsString());
        // The role's total is its et_person_num text, 2.
        assertEquals(2, sentRole.get("total").getAsInt());
        waitFor(() -> popupShows("发布付费演成功"));
    }

    /** Job 14: the activity's form and body go out with the poster uploaded first; its detail opens. */
    @Test
    public void postActivityUploadsPosterAndSendsForm() throws IOException {
        server.answer("activity/add", "{\"code\":0,\"msg\":\"发布成功\",\"data\":{\"id\":401,\"title\":\"暑期亲子运动会火热报名\","
                + "\"address\":\"上海市,浦东新区,世纪大道1号\",\"views_count\":0,\"fees\":[]}}");
        // Launched with type 3, which comes back as type_id in the request.
        Activity post = opened(host -> PostActivity.Companion.launch(host, PostActivity.Companion.getTypeAdd(), 3));
        text(post, R.id.et_title, "暑期亲子运动会火热报名");
        text(post, R.id.tv_start_at, "2030-08-01 09:00");
        text(post, R.id.tv_end_at, "2030-08-01 17:00");
        text(post, R.id.tv_deadline, "2030-07-30 18:00");
        text(post, R.id.et_start_age, "4");
        text(post, R.id.et_end_age, "10");
        text(post, R.id.et_phone, "13800138000");
        text(post, R.id.tv_addr, "上海市 浦东新区");
        text(post, R.id.et_street, "世纪大道1号");
        click(post.findViewById(R.id.cb_free));
        click(post.findViewById(R.id.cb_need_phone));
        // Tapping iv_back opens a dialog with 从相册选择; pick then returns poster.jpg as an image
        // result.
        click(post.findViewById(R.id.iv_back));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        pick(post, file("poster.jpg"), PictureConfig.TYPE_IMAGE);
        writeBody(post, post.findViewById(R.id.et_detail), "<p>欢迎参加</p>");

        click(post.findViewById(R.id.btn_post));

        // The upload form's ext comes from the file name poster.jpg.
        assertEquals("jpg", ApiServer.form(server.request("file/upload/before")).queryParameter("ext"));
        JsonObject sent = json(server.request("activity/add"));
        assertEquals("暑期亲子运动会火热报名", sent.get("title").getAsString());
        assertEquals(3, sent.get("type_id").getAsInt());
        // cover is the file id 501 from the upload answer, not the local path.
        assertEquals(501, sent.get("cover").getAsInt());
        // The minutes-precision start time is sent with a seconds field added.
        assertEquals("2030-08-01 09:00:00", sent.get("start_at").getAsString());
        assertEquals("上海市,浦东新区,世纪大道1号", sent.get("address").getAsString());
        assertEquals("<p>欢迎参加</p>", sent.get("description").getAsString());
        // The detail screen is started through the application context, so its intent is read from
        // the application's shadow rather than the screen's.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(401, ((com.lorvoto.txhui.mvp.model.entity.Activity) detail.getParcelableExtra(AppConstants.intentActivity)).getId());
    }

    /** Job 14, a saved draft reopened: its fee (name, 12.5 yuan, quantity) is back on the fee page and posted in fen. */
    @Test
    public void activityDraftRestoresItsFee() throws IOException {
        server.answer("activity/add", "{\"code\":0,\"msg\":\"发布成功\",\"data\":{\"id\":401,\"title\":\"暑期亲子运动会火热报名\","
                + "\"address\":\"上海市,浦东新区,世纪大道1号\",\"views_count\":0,\"fees\":[]}}");
        // The draft holds the cover's local path and the form as postBean, with the fee price in
        // fen: 1250 fen.
        String draft = "{\"cover\":\"" + file("poster.jpg").getPath() + "\",\"postBean\":{\"type_id\":3,"
                + "\"title\":\"暑期亲子运动会火热报名\",\"start_at\":\"2030-08-01 09:00\",\"end_at\":\"2030-08-01 17:00\","
                + "\"deadline_at\":\"2030-07-30 18:00\",\"address\":\"上海市,浦东新区,世纪大道1号\",\"min_age\":4,\"max_age\":10,"
                + "\"contact\":\"13800138000\",\"require_phone\":1,\"fee_rate\":30,\"description\":\"<p>欢迎参加</p>\","
                + "\"activity_fees\":[{\"name\":\"亲子套票\",\"price\":1250,\"quantity\":20}]}}";
        Activity post = opened(host -> PostActivity.Companion.launchWithTemp(host, PostActivity.Companion.getTypeAdd(), draft));

        View fee = ((ViewGroup) post.findViewById(R.id.layout_money_child)).getChildAt(0);
        assertEquals("亲子套票", ((TextView) fee.findViewById(R.id.et_name)).getText().toString());
        // The fee page shows 1250 fen as 12.5 yuan, and posting sends 1250 back unchanged.
        assertEquals("12.5", ((TextView) fee.findViewById(R.id.et_money)).getText().toString());
        assertEquals("20", ((TextView) fee.findViewById(R.id.et_limit)).getText().toString());
        click(post.findViewById(R.id.btn_post));

        JsonObject sentFee = json(server.request("activity/add")).getAsJsonArray("activity_fees").get(0).getAsJsonObject();
        assertEquals("亲子套票", sentFee.get("name").getAsString());
        assertEquals(1250, sentFee.get("price").getAsInt());
    }

    /** Job 15: a picked image is uploaded and inserted into the body at its stored address. */
    @Test
    public void bodyEditorUploadsAndInsertsImage() throws IOException {
        Intent open = new Intent(app, EditRichActivity.class).putExtra(AppConstants.intentHtml, "<p>拍摄三天</p>");
        Activity editor = start(open);
        RichEditor body = editor.findViewById(R.id.richEditor);
        // Robolectric does not load the editor page, so onPageFinished is called by hand before an
        // image is added.
        shadowOf(body).getWebViewClient().onPageFinished(body, "file:///android_asset/editor.html");
        click(editor.findViewById(R.id.iv_add_image));
        pick(editor, file("still.jpg"), PictureConfig.TYPE_IMAGE);

        HttpUrl form = ApiServer.form(server.request("file/upload/before"));
        assertEquals("jpg", form.queryParameter("ext"));
        // The insertion reaches the WebView as evaluated JavaScript, which must contain the url
        // from the upload answer.
        waitFor(() -> String.valueOf(shadowOf(body).getLastEvaluatedJavascript())
                .contains("http://cdn.example/501.jpg"));
    }

    /** Job 16: the publisher's role, name and uploaded ID photo are submitted for certification; the outcome is told. */
    @Test
    public void certificationUploadsIdPhotoAndSubmits() throws IOException {
        server.answer("circular_lord/add", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"id\":9,\"role\":\"导演\",\"name\":\"王导\","
                + "\"status\":1}}");
        Intent open = new Intent(app, AuthIDActivity.class)
                .putExtra(AppConstants.intentType, AuthIDActivity.Companion.getPersonalType());
        Activity auth = start(open);
        click(auth.findViewById(R.id.tv_type));
        // The role picker's positive button selects the first of AppConstants.getCrewRoles, which
        // the role field then carries.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        click(auth.findViewById(R.id.layout_card));
        pick(auth, file("card.jpg"), PictureConfig.TYPE_IMAGE);
        text(auth, R.id.et_name, "王导");

        click(auth.findViewById(R.id.btn_post));

        server.request("file/upload/before");
        HttpUrl form = ApiServer.form(server.request("circular_lord/add"));
        // id_cover is the file id 501 from the upload answer.
        assertEquals("501", form.queryParameter("id_cover"));
        assertEquals("王导", form.queryParameter("name"));
        assertEquals(AppConstants.getCrewRoles().get(0), form.queryParameter("role"));
        waitFor(() -> popupShows("提交认证成功，请等待审核"));
    }

    /** PostCircularActivity for the third circular type as the publish menu opens it, its base fields filled. */
    private static Activity circularForm() {
        Activity post = opened(host -> PostCircularActivity.Companion.launch(host, PostCircularActivity.Companion.getTypeAdd(), 2));
        text(post, R.id.et_title, "网剧小演员");
        text(post, R.id.et_contact, "13800138000");
        text(post, R.id.tv_date, "2030-08-01");
        text(post, R.id.tv_addr, "北京市 朝阳区");
        return post;
    }

    /**
     * Looks the view up from the screen's decor view.
     */
    private static void text(Activity screen, int id, String text) {
        text(screen.getWindow().getDecorView(), id, text);
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void text(View parent, int id, String text) {
        ((TextView) parent.findViewById(id)).setText(text);
    }

    /**
     * readUtf8 drains the recorded request's okio Buffer, so it is read once per request.
     */
    private static JsonObject json(RecordedRequest request) {
        return new JsonParser().parse(request.getBody().readUtf8()).getAsJsonObject();
    }

    /** Writes the body as the posting screens do: the body view opens EditRichActivity, whose done button hands it back. */
    private static void writeBody(Activity post, View bodyView, String html) {
        // Clicking the body view starts EditRichActivity for a result carrying the current html.
        click(bodyView);
        // The launch is recorded both as a for-result start and as a plain start; popping the
        // plain entry keeps later getNextStartedActivity checks on the post screen's own launches.
        Intent open = shadowOf(post).getNextStartedActivityForResult().intent;
        shadowOf(post).getNextStartedActivity();
        Activity editor = start(open);
        ((RichEditor) editor.findViewById(R.id.richEditor)).setHtml(html);
        // topbar_right sets the editor's result, which is copied back below as the post screen's
        // activity result.
        click(editor.findViewById(R.id.topbar_right));
        shadowOf(post).receiveResult(open, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }
}
