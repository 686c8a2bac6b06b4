/*
 * Checks a child star's profile and the post gallery by walking from the Child-star tab with
 * StarFamily's helpers, against a class-wide ApiServer. setUp clears the server, signs in a parent
 * and queues the star list, the profile's DETAIL and an empty page of posts, so each test reaches
 * the profile the same way: main at the tab, wait for the grid and the second star's name, tap
 * position 1, start the screen it opened. Tests then look for texts in the view tree and read the
 * JSON each call sent through sentNo, counted per endpoint from 1, and tearDown closes every
 * screen.
 */
package com.lorvoto.txhui.activity;

import static com.lorvoto.txhui.Screens.findText;
import static com.lorvoto.txhui.Screens.waitFor;
import static com.lorvoto.txhui.activity.StarFamily.sentNo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.lorvoto.txhui.ApiServer;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.Screens;
import com.lorvoto.txhui.SignedIn;
import com.quanenix.lib.widget.pulltorefresh.PullToRefreshGridView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * A child star's profile (job 34) opened from the Child-star tab, and the gallery of a post's pictures (job 50).
 */
@RunWith(RobolectricTestRunner.class)
public class StarDetailTest {
    @ClassRule
    public static final ApiServer server = new ApiServer();

    /**
     * The numbers here set the assertions: collectionnum 7 becomes 8 after collecting, goodnum 3
     * of post 301 becomes 4 after a like, 301's two images give the gallery's "1 / 2", and 302 is
     * the post that gets deleted.
     */
    private static final String DETAIL = "{\"child\":{\"childstarid\":\"102\",\"name\":\"陈一鸣\",\"city\":\"广州市\","
            + "\"height\":\"125\",\"weight\":\"24\",\"money\":1,\"acqierement\":\"主持,朗诵\",\"number\":\"TX1102\","
            + "\"collection\":0,\"collectionnum\":7,\"viewdelete\":true,\"shareurl\":\"https://share.example/star?id=102\"},"
            + "\"experiences1\":[{\"experienceid\":\"310\",\"memo\":\"童装拍摄\",\"images\":[]}],"
            + "\"experiences2\":[{\"experienceid\":\"301\",\"memo\":\"儿童剧排练\",\"goodnum\":3,\"commentnum\":1,"
            + "\"images\":[{\"path\":\"https://cdn.example/301/0.jpg\"},{\"path\":\"https://cdn.example/301/1.jpg\"}]},"
            + "{\"experienceid\":\"302\",\"memo\":\"钢琴考级\",\"goodnum\":5,\"images\":[]}]}";

    @Before
    public void setUp() {
        // Cleared first, as the server outlives each test; the answers below are queued after it
        // so they are not cleared away.
        server.clear();
        SignedIn.inOlderVersion("{\"userid\":\"7\",\"nickname\":\"林妈妈\",\"type\":0}");
        server.mobile("childStar/loadStars", 200, "", "[{\"childstarid\":\"101\",\"name\":\"林小雨\"},"
                + "{\"childstarid\":\"102\",\"name\":\"陈一鸣\"}]");
        server.mobile("childStar/loadDetail", 200, "", DETAIL);
        // This page is empty, so the posts the tests look for are the ones DETAIL lists;
        // aFailedPageOfPostsIsToldOnce replaces this answer with a failure.
        server.mobile("childStar/loadExperiences", 200, "", "[]");
    }

    @After
    public void tearDown() {
        AccountScreens.closeAll();
    }

    /** Job 34: a star of the tab opens its profile, which shows the star and collects it. */
    @Test
    public void job34TheProfileShowsTheStarAndCollectsIt() throws Exception {
        server.mobile("collect/collect", 200, "", "null");
        Activity profile = openProfile();

        // Position 1 of the grid is the second star, so its id 102 is what the profile asks its
        // detail for.
        assertEquals("102", sentNo(server, "childStar/loadDetail", 1).getString("childstarid"));
        View screen = profile.getWindow().getDecorView();
        // City, height and weight show up together once the detail is applied, so this wait also
        // guards the checks after it.
        waitFor(() -> findText(screen, "广州市 125cm 24kg"));
        assertTrue(findText(screen, "ID:TX1102"));
        assertTrue(findText(screen, "朗诵"));
        assertTrue(findText(profile.findViewById(R.id.collectCount), "7"));

        Screens.click(profile.findViewById(R.id.collectButton));
        assertEquals("102", sentNo(server, "collect/collect", 1).getString("id"));
        // The count goes from 7 to 8 as soon as the click returns, while the success toast comes
        // later and is awaited.
        assertTrue(findText(profile.findViewById(R.id.collectCount), "8"));
        waitFor(() -> profile.getString(R.string.toast_collect_ok).equals(StarFamily.toast()));
    }

    /** Job 34: a post of the profile is liked, commented on and deleted. */
    @Test
    public void job34LikeCommentAndDeleteAPost() throws Exception {
        server.mobile("childStar/like", 200, "", "null");
        server.mobile("childStar/deleteExperience", 200, "", "null");
        server.mobile("childStar/sendComment", 200, "", "null");
        server.mobile("announceData/loadComments", 200, "", "[]");
        Activity profile = openProfile();
        View screen = profile.getWindow().getDecorView();
        waitFor(() -> findText(screen, "儿童剧排练"));

        // rowOf finds the row again for each step because the list may rebuild its rows after a
        // change.
        Screens.click(rowOf(screen, "儿童剧排练").findViewById(R.id.experience_like));
        assertEquals("301", sentNo(server, "childStar/like", 1).getString("experienceid"));
        assertTrue(findText(rowOf(screen, "儿童剧排练"), "4"));

        Screens.click(rowOf(screen, "儿童剧排练").findViewById(R.id.experience_comment));
        Activity comments = StarFamily.next(profile);
        ((EditText) comments.findViewById(R.id.edit_input)).setText("演得真好");
        Screens.click(comments.findViewById(R.id.btn_submit));
        JSONObject comment = sentNo(server, "childStar/sendComment", 1);
        assertEquals("301", comment.getString("id"));
        assertEquals("演得真好", comment.getString("content"));
        waitFor(() -> comments.getString(R.string.comment_sub_success).equals(StarFamily.toast()));

        Screens.click(rowOf(screen, "钢琴考级").findViewById(R.id.experience_delete));
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Deleting asks first; only the positive button of the confirm dialog sends the delete.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("302", sentNo(server, "childStar/deleteExperience", 1).getString("experienceid"));
        // Only the deleted post leaves the list; the other one must still be shown.
        waitFor(() -> !findText(screen, "钢琴考级"));
        assertTrue(findText(screen, "儿童剧排练"));
    }

    /** Job 34: the profile's share opens the share panel, whose platform answers as its stand-in does. */
    @Test
    public void job34ShareRunsUpToTheStandInsAnswer() throws Exception {
        Activity profile = openProfile();
        // The share is clicked only after the detail has loaded, shown by the collect count.
        waitFor(() -> findText(profile.findViewById(R.id.collectCount), "7"));
        Screens.click(profile.findViewById(R.id.shareButton));
        Activity share = StarFamily.next(profile);
        Screens.click(share.findViewById(R.id.share_platform_1));
        // The first platform only answers that sharing is not available, and the share screen then
        // finishes.
        assertEquals("微信分享不可用", StarFamily.toast());
        assertTrue(share.isFinishing());
    }

    /** Job 50: a post's pictures open in the gallery, one page each, counted in its title; a tap closes it. */
    @Test
    public void job50APostsPicturesOpenInTheGallery() throws Exception {
        Activity profile = openProfile();
        View screen = profile.getWindow().getDecorView();
        waitFor(() -> findText(screen, "儿童剧排练"));
        View row = rowOf(screen, "儿童剧排练");
        ListView list = (ListView) row.getParent();
        // The item click goes to the list holding the row, at the position the list gives for that
        // row.
        StarFamily.tapItem(list, list.getPositionForView(row));
        Activity gallery = StarFamily.next(profile);
        assertTrue(findText(gallery.findViewById(R.id.title), "1 / 2"));
        ((ViewPager) gallery.findViewById(R.id.pager)).setCurrentItem(1);
        assertTrue(findText(gallery.findViewById(R.id.title), "2 / 2"));
    }

    /** A failed page of a profile's posts reaches the screen's message once: the list does not ask again by itself. */
    @Test
    public void aFailedPageOfPostsIsToldOnce() throws Exception {
        // Replaces setUp's empty page with a 500 answer whose message is shown as a toast.
        server.mobile("childStar/loadExperiences", 500, "加载失败", "null");
        openProfile();
        waitFor(() -> "加载失败".equals(StarFamily.toast()));
        // About half a second of idling gives the list time to ask again if it were going to;
        // exactly one request must be recorded.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(1, StarFamily.sent(server, "childStar/loadExperiences").size());
    }

    /** Job 34: back from a profile, the Child-star tab goes on showing stars (the pictures' loader still serves). */
    @Test
    public void job34BackFromAProfileTheTabGoesOn() throws Exception {
        Activity main = StarFamily.mainAt(R.id.tabChildStar);
        waitFor(() -> main.findViewById(R.id.mGridView) != null);
        PullToRefreshGridView grid = (PullToRefreshGridView) StarFamily.shown(main, R.id.mGridView);
        waitFor(() -> findText(grid, "陈一鸣"));
        StarFamily.tapItem(grid.getRefreshableView(), 1);
        ActivityController<StarDetailActivity> profile =
                Robolectric.buildActivity(StarDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        waitFor(() -> findText(profile.get().findViewById(R.id.collectCount), "7"));
        // The profile is driven through pause, stop and destroy, as leaving it does, before the
        // tab is used again.
        profile.pause().stop().destroy();

        Screens.click(StarFamily.shown(main, R.id.btn_area));
        // The second loadStars call, sent by the area button, carries type 1 and must still fill
        // the grid.
        assertEquals(1, sentNo(server, "childStar/loadStars", 2).getInt("type"));
        waitFor(() -> findText(main.getWindow().getDecorView(), "林小雨"));
    }

    private Activity openProfile() {
        Activity main = StarFamily.mainAt(R.id.tabChildStar);
        waitFor(() -> main.findViewById(R.id.mGridView) != null);
        PullToRefreshGridView grid = (PullToRefreshGridView) StarFamily.shown(main, R.id.mGridView);
        waitFor(() -> findText(grid, "陈一鸣"));
        StarFamily.tapItem(grid.getRefreshableView(), 1);
        return StarFamily.next(main);
    }

    /** The row of the post list showing the text. */
    private static View rowOf(View screen, String text) {
        View view = Screens.viewWithText(screen, text);
        assertNotNull(text, view);
        // Climbs from the text's view until its parent is a ListView, so the view returned is the
        // list's own row, whose ids are searched in the calling test.
        while (!(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
