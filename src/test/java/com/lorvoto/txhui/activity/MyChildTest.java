/*
 * Robolectric tests of a signed-in parent's children, driven through the older MainActivity's tabs
 * with StarFamily helpers and a class-wide ApiServer. setUp signs in a parent and registers
 * default replies for the child list, child detail and publish. Individual tests override a reply
 * before the screen that asks for it. Each test fills a form by taps, dialogs and picked files,
 * then reads the recorded requests: the multipart upload as text and the JSON bodies fetched by
 * sentNo. It then waits for toasts, the screen finishing or the strip changing. Private helpers
 * open the publish menu or the children screen and share the delete flow.
 */
package com.lorvoto.txhui.activity;

import static com.lorvoto.txhui.Screens.findText;
import static com.lorvoto.txhui.Screens.waitFor;
import static com.lorvoto.txhui.activity.StarFamily.sentNo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvoto.txhui.ApiServer;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.Screens;
import com.lorvoto.txhui.SignedIn;
import com.lorvoto.txhui.interfaces.AnnounceItem;

import java.io.File;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A parent's own children (jobs 35 to 39): the publish menu of the older MainActivity's "+" for one of them, its
 * photo dynamic and growth experience, the change of its profile, and the children's forms of the Me tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MyChildTest {
    /**
     * One server serves every test in the class, so its replies are reset in setUp.
     */
    @ClassRule
    public static final ApiServer server = new ApiServer();

    /**
     * Full detail of child 102. Tests check that fields the form leaves untouched come back
     * unchanged in the update and save bodies, for example birthdaystr coming back as birthday.
     * aChildWithoutCoverOffersToAddOne blanks the cover address in this string.
     */
    private static final String PROFILE = "{\"child\":{\"childstarid\":\"102\",\"name\":\"陈一鸣\",\"stagename\":\"一鸣\","
            + "\"sex\":0,\"portrait\":\"https://cdn.example/star/102/portrait.jpg\",\"cover\":\"https://cdn.example/star/102/cover.jpg\","
            + "\"height\":\"125\",\"weight\":\"24\",\"money\":1,\"birthdaystr\":\"2016-09-03\",\"acqierement\":\"主持,朗诵\","
            + "\"train\":\"少儿艺术团\",\"province\":\"广东省\",\"city\":\"广州市\"}}";

    @Before
    public void setUp() {
        // Runs before the defaults below, so each test starts from those defaults, whatever
        // earlier tests registered.
        server.clear();
        // Type 0 is a parent, for whom the "+" lists the children.
        SignedIn.inOlderVersion("{\"userid\":\"7\",\"nickname\":\"林妈妈\",\"type\":0}");
        // Child 101 comes first. Tests that tap no child act for it: job39 publishes for 101, and
        // the delete helper deletes 101.
        server.mobile("childStar/loadChildStars", 200, "", "[{\"childstarid\":\"101\",\"name\":\"林小雨\",\"stagename\":\"雨宝\"},"
                + "{\"childstarid\":\"102\",\"name\":\"陈一鸣\"}]");
        // A name-only detail with no height, so heightShown never turns true until a test
        // registers PROFILE.
        server.mobile("childStar/loadDetail", 200, "", "{\"child\":{\"childstarid\":\"102\",\"name\":\"陈一鸣\"}}");
        server.mobile("childStar/publish", 200, "", "null");
    }

    @After
    public void tearDown() {
        // Destroys the screens this test started, so the next test starts fresh.
        AccountScreens.closeAll();
    }

    /** Job 37: the "+" of a parent lists the children; the menu's actions apply to the child tapped. */
    @Test
    public void job37ThePublishMenuActsForTheChildTapped() throws Exception {
        // Returns the menu once the main screen has started it after the child list request.
        Activity menu = publishMenu();
        View children = menu.findViewById(R.id.child_star_recycler);
        // Checks child 101 by its stage name, because the strip shows the stage name when one is
        // set.
        assertTrue(findText(children, "雨宝"));
        // Selecting child 102 makes the menu's actions carry its id, as the extra below shows.
        Screens.tap(children, "陈一鸣");
        Screens.click(menu.findViewById(R.id.render_experience_button));

        Intent opened = shadowOf(menu).getNextStartedActivity();
        assertEquals(ReleaseExperienceActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("102", opened.getStringExtra("extra:id"));
    }

    /** Job 38: the pictures picked (less one removed again) are uploaded, the dynamic posted with their addresses, the profile opened. */
    @Test
    public void job38PostAPhotoDynamic() throws Exception {
        // The two hosted addresses must come back in the images array in the order a, then b.
        server.mobile("file/upload", 200, "", "{\"items\":[{\"httppath\":\"https://cdn.example/up/a.jpg\",\"oldfilename\":"
                + "\"a.jpg\",\"state\":\"success\"},{\"httppath\":\"https://cdn.example/up/b.jpg\",\"oldfilename\":\"b.jpg\","
                + "\"state\":\"success\"}]}");
        Activity menu = publishMenu();
        Screens.tap(menu.findViewById(R.id.child_star_recycler), "陈一鸣");
        Screens.click(menu.findViewById(R.id.render_update_button));
        Activity post = StarFamily.next(menu);

        // Pressing post with no picture only shows the select_image toast.
        Screens.click(post.findViewById(R.id.top_right_button));
        assertEquals(post.getString(R.string.select_image), StarFamily.toast());
        addPicture(post, Screens.file("a.jpg"));
        addPicture(post, Screens.file("b.jpg"));
        addPicture(post, Screens.file("c.jpg"));
        // the grid shows the newest first: c is removed again
        Screens.click(((AbsListView) post.findViewById(R.id.image_grid)).getChildAt(0).findViewById(R.id.remove_image_button));
        ((EditText) post.findViewById(R.id.star_title_edit)).setText("周末拍摄");
        ((EditText) post.findViewById(R.id.info_edit)).setText("第一次拍广告");
        // This second press uploads the remaining pictures and then publishes with their
        // addresses.
        Screens.click(post.findViewById(R.id.top_right_button));

        // The body is cloned so reading it as text does not consume the recorded buffer.
        String upload = server.mobileRequest("file/upload").getBody().clone().readUtf8();
        assertTrue(upload.contains("filename=\"a.jpg\"") && upload.contains("filename=\"b.jpg\""));
        assertFalse(upload.contains("filename=\"c.jpg\""));
        // Type 1 marks a photo dynamic; the growth experience in job39 is sent as type 0.
        JSONObject published = sentNo(server, "childStar/publish", 1);
        assertEquals(1, published.getInt("type"));
        assertEquals("102", published.getString("childstarid"));
        assertEquals("周末拍摄", published.getString("title"));
        assertEquals("第一次拍广告", published.getString("content"));
        assertEquals("https://cdn.example/up/a.jpg", published.getJSONArray("images").getString(0));
        assertEquals("https://cdn.example/up/b.jpg", published.getJSONArray("images").getString(1));
        // Publishing completes asynchronously, so the test waits for the screen to finish before
        // checking the toast and the next activity.
        waitFor(post::isFinishing);
        assertEquals(post.getString(R.string.release_success), StarFamily.toast());
        Intent profile = shadowOf(post).getNextStartedActivity();
        assertEquals(StarDetailActivity.class.getName(), profile.getComponent().getClassName());
        // The profile gets the child as a serializable AnnounceItem under "extra:id". The
        // experience screen in job37 gets a plain string under the same key.
        assertEquals("102", ((AnnounceItem) profile.getSerializableExtra("extra:id")).getId());
    }

    /** Job 39: a growth experience is posted the same way, as type 0. */
    @Test
    public void job39PostAGrowthExperience() throws Exception {
        server.mobile("file/upload", 200, "", "{\"items\":[{\"httppath\":\"https://cdn.example/up/c.jpg\",\"oldfilename\":"
                + "\"c.jpg\",\"state\":\"success\"}]}");
        Activity menu = publishMenu();
        Screens.click(menu.findViewById(R.id.render_experience_button));
        Activity post = StarFamily.next(menu);
        addPicture(post, Screens.file("c.jpg"));
        ((EditText) post.findViewById(R.id.info_edit)).setText("钢琴考过四级");
        Screens.click(post.findViewById(R.id.top_right_button));

        JSONObject published = sentNo(server, "childStar/publish", 1);
        assertEquals(0, published.getInt("type"));
        assertEquals("101", published.getString("childstarid"));
        assertEquals("钢琴考过四级", published.getString("content"));
        assertEquals("https://cdn.example/up/c.jpg", published.getJSONArray("images").getString(0));
        waitFor(post::isFinishing);
    }

    /**
     * Job 36: a child's profile from the menu, its stage name and portrait changed, goes to review with its loaded
     * province and city; then with a province and a city picked, each under its own name.
     */
    @Test
    public void job36EditAChildsProfileForReview() throws Exception {
        // The full profile replaces the name-only default, so the form has every field to send
        // back.
        server.mobile("childStar/loadDetail", 200, "", PROFILE);
        server.mobile("file/upload", 200, "", "{\"items\":[{\"httppath\":\"https://cdn.example/up/p.jpg\",\"oldfilename\":"
                + "\"p.jpg\",\"state\":\"success\"}]}");
        server.mobile("childStar/updateChildStar", 200, "", "null");
        Activity menu = publishMenu();
        Screens.tap(menu.findViewById(R.id.child_star_recycler), "陈一鸣");
        Screens.click(menu.findViewById(R.id.render_info_button));
        Activity form = StarFamily.next(menu);
        // The detail request carries the tapped child's id.
        assertEquals("102", sentNo(server, "childStar/loadDetail", 1).getString("childstarid"));
        // Waits until the loaded profile is shown before editing it.
        waitFor(() -> findText(form.findViewById(R.id.height_view), "125cm"));

        Screens.click(form.findViewById(R.id.stage_name_tool));
        StarFamily.typeInDialog("小鸣");
        Screens.click(form.findViewById(R.id.update_portrait));
        StarFamily.picked(form, Screens.file("p.jpg"));
        // Pressing abandon_button uploads the new portrait and then sends the update.
        Screens.click(form.findViewById(R.id.abandon_button));

        // Only the newly picked portrait is uploaded; the loaded cover is reused by its address.
        String upload = server.mobileRequest("file/upload").getBody().clone().readUtf8();
        assertTrue(upload.contains("filename=\"p.jpg\"") && !upload.contains("cover.jpg"));
        // Besides the new stage name and portrait, each value comes from PROFILE unchanged.
        JSONObject update = sentNo(server, "childStar/updateChildStar", 1);
        assertEquals("102", update.getString("childstarid"));
        assertEquals("陈一鸣", update.getString("name"));
        assertEquals("小鸣", update.getString("stagename"));
        assertEquals("https://cdn.example/up/p.jpg", update.getString("portrait"));
        assertEquals("https://cdn.example/star/102/cover.jpg", update.getString("cover"));
        assertEquals("2016-09-03", update.getString("birthday"));
        assertEquals("125", update.getString("height"));
        assertEquals("24", update.getString("weight"));
        assertEquals(1, update.getInt("money"));
        assertEquals("主持,朗诵", update.getString("acqierement"));
        assertEquals("少儿艺术团", update.getString("train"));
        assertEquals("广东省", update.getString("province"));
        assertEquals("广州市", update.getString("city"));
        // The review hint confirms the update was accepted before the second round starts.
        waitFor(() -> form.getString(R.string.edit_child_star_to_auditing_hint).equals(StarFamily.toast()));

        // area_view opens the province choice and fee_type_view the city choice. The second update
        // must carry both picked values.
        Screens.click(form.findViewById(R.id.area_view));
        StarFamily.choose("浙江省");
        Screens.click(form.findViewById(R.id.fee_type_view));
        StarFamily.choose("杭州市");
        Screens.click(form.findViewById(R.id.abandon_button));
        JSONObject moved = sentNo(server, "childStar/updateChildStar", 2);
        assertEquals("浙江省", moved.getString("province"));
        assertEquals("杭州市", moved.getString("city"));
    }

    /** Job 35: from the Me tab, a child is added with its form: portrait and cover uploaded, then saved. */
    @Test
    public void job35AddAChild() throws Exception {
        // With 102 as the only child, the children screen loads PROFILE for it, and heightShown
        // waits for that.
        server.mobile("childStar/loadChildStars", 200, "", "[{\"childstarid\":\"102\",\"name\":\"陈一鸣\"}]");
        server.mobile("childStar/loadDetail", 200, "", PROFILE);
        server.mobile("file/upload", 200, "", "{\"items\":[{\"httppath\":\"https://cdn.example/up/p.jpg\",\"oldfilename\":"
                + "\"p.jpg\",\"state\":\"success\"},{\"httppath\":\"https://cdn.example/up/c.jpg\",\"oldfilename\":"
                + "\"c.jpg\",\"state\":\"success\"}]}");
        // The save reply is the new child's id as a JSON string.
        server.mobile("childStar/save", 200, "", "\"105\"");
        Activity children = myChildren();
        View strip = children.findViewById(R.id.recyclerView);
        waitFor(() -> heightShown(children));

        Screens.tap(strip, children.getString(R.string.adp3_add_child));
        Screens.click(StarFamily.shown(children, R.id.bady_name_row));
        StarFamily.typeInDialog("王朵朵");
        Screens.click(StarFamily.shown(children, R.id.bady_stage_name_row));
        StarFamily.typeInDialog("朵朵");
        Screens.click(StarFamily.shown(children, R.id.bady_female_radio));
        Screens.click(StarFamily.shown(children, R.id.bady_birthday_row));
        // The birthday dialog is confirmed with its starting value, so the date sent is read back
        // from the view rather than fixed in the test.
        StarFamily.confirmDialog();
        String birthday = ((TextView) StarFamily.shown(children, R.id.bady_birthday)).getText().toString();
        Screens.click(StarFamily.shown(children, R.id.bady_height_row));
        StarFamily.wheelTo("118");
        Screens.click(StarFamily.shown(children, R.id.bady_weight_row));
        StarFamily.wheelTo("21");
        Screens.tap(StarFamily.shown(children, R.id.bady_skill_grid), "舞蹈");
        Screens.click(StarFamily.shown(children, R.id.bady_portrait_row));
        StarFamily.picked(children, Screens.file("p.jpg"));
        // Submitting without a cover is refused with the no_cover hint, before anything is saved.
        Screens.click(StarFamily.shown(children, R.id.action_submit));
        assertEquals(children.getString(R.string.edit_child_star_no_cover_hint), StarFamily.toast());
        AbsListView covers = (AbsListView) StarFamily.shown(children, R.id.bady_cover_grid);
        // Cover cell 0 is tapped, then two files are picked; the upload is checked only for c.jpg.
        StarFamily.tapItem(covers, 0);
        StarFamily.picked(children, Screens.file("c0.jpg"));
        StarFamily.picked(children, Screens.file("c.jpg"));
        Screens.click(StarFamily.shown(children, R.id.action_submit));

        String upload = server.mobileRequest("file/upload").getBody().clone().readUtf8();
        assertTrue(upload.contains("filename=\"p.jpg\"") && upload.contains("filename=\"c.jpg\""));
        JSONObject saved = sentNo(server, "childStar/save", 1);
        // A new child is saved with a null childstarid.
        assertTrue(saved.isNull("childstarid"));
        assertEquals("王朵朵", saved.getString("name"));
        assertEquals("朵朵", saved.getString("stagename"));
        assertEquals(1, saved.getInt("sex"));
        assertEquals(birthday, saved.getString("birthday"));
        assertEquals("118", saved.getString("height"));
        assertEquals("21", saved.getString("weight"));
        assertEquals("舞蹈", saved.getString("acqierement"));
        assertEquals("https://cdn.example/up/p.jpg", saved.getString("portrait"));
        assertEquals("https://cdn.example/up/c.jpg", saved.getString("cover"));
        // The saved child appears in the strip under its stage name.
        waitFor(() -> findText(strip, "朵朵"));
        assertEquals(children.getString(R.string.child_add_success), StarFamily.toast());
    }

    /** Job 35: a child saved without new pictures keeps the portrait and cover it was loaded with. */
    @Test
    public void job35SaveAChildWithItsPictures() throws Exception {
        server.mobile("childStar/loadDetail", 200, "", PROFILE);
        server.mobile("childStar/save", 200, "", "\"101\"");
        Activity children = myChildren();
        waitFor(() -> heightShown(children));
        Screens.click(StarFamily.shown(children, R.id.action_submit));

        // No picture was picked, so no upload request is sent.
        assertTrue(StarFamily.sent(server, "file/upload").isEmpty());
        JSONObject saved = sentNo(server, "childStar/save", 1);
        // Both addresses are the ones PROFILE loaded.
        assertEquals("https://cdn.example/star/102/portrait.jpg", saved.getString("portrait"));
        assertEquals("https://cdn.example/star/102/cover.jpg", saved.getString("cover"));
    }

    /** Job 35: a child deleted from its form, once confirmed, leaves the strip. */
    @Test
    public void job35DeleteAChild() throws Exception {
        Activity children = deleteTheSelectedChildWith(R.id.bady_delete);
        // Child 102 stays in the strip; only the selected child 101 is removed.
        assertTrue(findText(children.findViewById(R.id.recyclerView), "陈一鸣"));
        assertEquals(children.getString(R.string.child_delete_success), StarFamily.toast());
    }

    /** Job 35: the strip's own delete, for the child selected, deletes it the same way once confirmed. */
    @Test
    public void job35DeleteTheSelectedChildFromTheStrip() throws Exception {
        // The same flow as the form's delete, started by the strip's button.
        deleteTheSelectedChildWith(R.id.btn_delete);
    }

    /** Jobs 35 and 36: a child loaded without a cover offers the add cell for one, in its form and in the profile change. */
    @Test
    public void aChildWithoutCoverOffersToAddOne() throws Exception {
        // Blanks the cover address so the child loads with no cover.
        server.mobile("childStar/loadDetail", 200, "", PROFILE.replace("https://cdn.example/star/102/cover.jpg", ""));
        Activity children = myChildren();
        waitFor(() -> heightShown(children));
        AbsListView covers = (AbsListView) StarFamily.shown(children, R.id.bady_cover_grid);
        // A single null item is the add cell offered in place of a cover.
        assertEquals(1, covers.getCount());
        assertNull(covers.getItemAtPosition(0));

        // The profile change form for the same child shows the same single add cell.
        Activity menu = publishMenu();
        Screens.tap(menu.findViewById(R.id.child_star_recycler), "陈一鸣");
        Screens.click(menu.findViewById(R.id.render_info_button));
        Activity form = StarFamily.next(menu);
        waitFor(() -> findText(form.findViewById(R.id.height_view), "125cm"));
        AbsListView formCovers = form.findViewById(R.id.cover_list_view);
        assertEquals(1, formCovers.getCount());
        assertNull(formCovers.getItemAtPosition(0));
    }

    /** The "+" of a parent without children opens the child form, which stops at its first empty field, saying so. */
    @Test
    public void theChildFormAsksForTheNameFirst() throws Exception {
        // An empty child list makes the "+" open the child form instead of the menu.
        server.mobile("childStar/loadChildStars", 200, "", "[]");
        Activity children = publishMenu();
        waitFor(() -> findText(children.findViewById(R.id.recyclerView), children.getString(R.string.adp3_add_child)));
        // Submitting the empty form stops at the name, the first empty field.
        Screens.click(StarFamily.shown(children, R.id.action_submit));
        assertEquals("请输入您的萌娃姓名", StarFamily.toast());
        // Neither the upload nor the save request is sent.
        assertTrue(StarFamily.sent(server, "file/upload").isEmpty() && StarFamily.sent(server, "childStar/save").isEmpty());
    }

    /**
     * Opens my children, taps the delete button with the id for the child selected (雨宝, 101) and confirms: the
     * deletion is sent and the child leaves the strip. Returns the screen.
     */
    private Activity deleteTheSelectedChildWith(int button) throws Exception {
        // PROFILE is needed because heightShown waits for its 125cm height.
        server.mobile("childStar/loadDetail", 200, "", PROFILE);
        server.mobile("childStar/deleteChildStar", 200, "", "null");
        Activity children = myChildren();
        View strip = children.findViewById(R.id.recyclerView);
        waitFor(() -> heightShown(children));
        assertTrue(findText(strip, "陈一鸣"));

        // Both delete buttons open the same confirm dialog; its positive button sends the
        // deletion.
        Screens.click(StarFamily.shown(children, button));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Child 101 is the one selected when the screen opens.
        assertEquals("101", sentNo(server, "childStar/deleteChildStar", 1).getString("childstarid"));
        // The child leaves the strip once the deletion reply is handled, so the test waits for it.
        waitFor(() -> !findText(strip, "雨宝"));
        return children;
    }

    /** Whether the child's height shows 125cm; not yet while the child's detail is on its way. */
    private static boolean heightShown(Activity children) {
        // The height view can be absent while the detail is still loading, hence the null check
        // below.
        View height = StarFamily.shown(children.getWindow().getDecorView(), R.id.bady_height);
        return height != null && findText(height, "125cm");
    }

    /** The Me tab's "my children" (a parent's), opened. */
    private Activity myChildren() {
        // birthday_layout on the Me tab is the entry to the children screen.
        Activity main = StarFamily.mainAt(R.id.tabMe);
        Screens.click(StarFamily.shown(main, R.id.birthday_layout));
        return StarFamily.next(main);
    }

    /** The "+" of the older MainActivity for a parent: the children asked for, the screen it opens for them. */
    private Activity publishMenu() {
        Activity main = StarFamily.mainAt(R.id.tabRelease);
        // Takes the child list request from the server; the screen then started depends on that
        // reply: the menu when there are children, the child form when there are none.
        server.mobileRequest("childStar/loadChildStars");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return StarFamily.next(main);
    }

    /** Taps the add cell (the grid's last) and picks the file. */
    private static void addPicture(Activity post, File file) {
        AbsListView grid = post.findViewById(R.id.image_grid);
        // The add cell is always the grid's last item, so its index is the count minus 1.
        StarFamily.tapItem(grid, grid.getCount() - 1);
        StarFamily.picked(post, file);
    }
}
