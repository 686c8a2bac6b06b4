/*
 * Robolectric tests that open the favourites screen from the Me tab and drive it by taps, answered
 * by a class-wide ApiServer. The notice reply is registered once for the class; the star reply is
 * registered again before every test, because the first test swaps in a one-star reload. Each test
 * registers any reply before the tap that triggers its request. It then checks the request body
 * the server recorded, the latest toast and the rows shown. The @After step closes every screen
 * the test opened.
 */
package com.lorvoto.txhui.activity;

import static com.lorvoto.txhui.Screens.findText;
import static com.lorvoto.txhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.lorvoto.txhui.ApiServer;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.Screens;
import com.lorvoto.txhui.SignedIn;

import org.junit.Before;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 40: the favourites (MeFavActivity from the Me tab's "我的收藏"): favourite child stars, several removed at once
 * in the edit mode of the header's button, and favourite notices, each taken out by its own button.
 */
@RunWith(RobolectricTestRunner.class)
public class MeFavTest {

    /**
     * Row order is fixed by this reply: rows 0, 1 and 2 hold s1, s2 and s3, so checking rows 0 and
     * 2 yields the ids "s1,s3".
     */
    private static final String STARS = "[{\"childstarid\":\"s1\",\"name\":\"王小雨\",\"age\":6},"
            + "{\"childstarid\":\"s2\",\"name\":\"李乐乐\",\"age\":8},{\"childstarid\":\"s3\",\"name\":\"张朵朵\",\"age\":5}]";

    @ClassRule
    public static final ApiServer server = new ApiServer()
            .mobile("collect/loadFavNotices", 200, "", "[{\"announceid\":\"a1\",\"title\":\"儿童剧招募\"},"
                    + "{\"announceid\":\"a2\",\"title\":\"童装平面拍摄\"}]");

    @After
    public void closeScreens() {
        AccountScreens.closeAll();
    }

    @Before
    public void signIn() {
        // Clears the recorded requests so that mobileRequest and the loop at the end of the third
        // test see only this test's calls.
        server.requests().clear();
        // Registered again here because favouriteStarsPickedAreRemovedTogether leaves a one-star
        // reply in place.
        server.mobile("collect/getCollectStars", 200, "", STARS);
        SignedIn.inOlderVersion("{\"userid\":\"u1\",\"nickname\":\"小雨妈妈\",\"type\":0}");
    }

    /** Job 40: two of three favourite stars picked and removed together; the list reloads. */
    @Test
    public void favouriteStarsPickedAreRemovedTogether() {
        Activity fav = MeTab.openEntry(MeTab.open(), "我的收藏");
        View root = MeTab.root(fav);
        // Waits for the last of the three rows, so every row exists before rows are taken by
        // index.
        waitFor(() -> findText(root, "张朵朵"));
        // Climbs three parents from the text view to reach its ListView; this depends on how deep
        // the row layout is.
        ListView stars = (ListView) Screens.viewWithText(root, "王小雨").getParent().getParent().getParent();

        Screens.click(fav.findViewById(R.id.head_action_btn));
        Screens.click(stars.getChildAt(0).findViewById(R.id.select_check));
        Screens.click(stars.getChildAt(2).findViewById(R.id.select_check));
        // Both replies must be in place before the delete tap, which sends the cancel request and
        // then reloads the list with only s2.
        server.mobile("collect/cancelCollectStars", 200, "", "null");
        server.mobile("collect/getCollectStars", 200, "", "[{\"childstarid\":\"s2\",\"name\":\"李乐乐\",\"age\":8}]");
        Screens.tap(root, "删除");

        // The picked ids are joined by commas in row order: rows 0 and 2 give "s1,s3".
        assertEquals("{\"ids\":\"s1,s3\"}", server.mobileRequest("collect/cancelCollectStars").getBody().readUtf8());
        waitFor(() -> !findText(root, "王小雨"));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertTrue(findText(root, "李乐乐") && !findText(root, "张朵朵"));
        // One star remains after the reload, so the empty view stays hidden.
        assertEquals(View.GONE, fav.findViewById(R.id.empty_view).getVisibility());

        // After the reload, row 0 holds the remaining star.
        stars.performItemClick(stars.getChildAt(0), 0, 0);
        assertEquals(StarDetailActivity.class.getName(), shadowOf(fav).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 40: a favourite notice taken out by its button leaves the list; a tap on a notice opens it. */
    @Test
    public void favouriteNoticeIsUnfavourited() {
        Activity fav = MeTab.openEntry(MeTab.open(), "我的收藏");
        View root = MeTab.root(fav);
        // Switches to the notices, then waits for the second row.
        Screens.click(fav.findViewById(R.id.shantongBtn));
        waitFor(() -> findText(root, "童装平面拍摄"));
        ListView notices = (ListView) Screens.viewWithText(root, "儿童剧招募").getParent().getParent().getParent();

        notices.performItemClick(notices.getChildAt(1), 1, 1);
        assertEquals(TopicDetailActivity.class.getName(), shadowOf(fav).getNextStartedActivity().getComponent().getClassName());

        // Registered before the row's own button is pressed, since that press sends the cancel
        // request.
        server.mobile("collect/cancelCollect", 200, "", "null");
        Screens.click(notices.getChildAt(0).findViewById(R.id.notice_action));
        assertEquals("{\"id\":\"a1\"}", server.mobileRequest("collect/cancelCollect").getBody().readUtf8());
        // The reply is handled after the click returns, so the test waits for the toast before
        // checking the rows.
        waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(findText(root, "儿童剧招募"));
        assertTrue(findText(root, "童装平面拍摄"));
    }

    /** The rule: deleting with no star picked sends nothing and asks to pick one. */
    @Test
    public void deletingWithNoStarPickedAsksForOne() {
        Activity fav = MeTab.openEntry(MeTab.open(), "我的收藏");
        waitFor(() -> findText(MeTab.root(fav), "张朵朵"));

        // Enters edit mode and presses delete with no star checked.
        Screens.click(fav.findViewById(R.id.head_action_btn));
        Screens.tap(MeTab.root(fav), "删除");

        // Compares against the screen's fixed prompt, written here as escapes.
        assertEquals("\u8bf7\u9009\u62e9\u60a8\u8981\u53d6\u6d88\u6536\u85cf\u7684\u7ae5\u661f", ShadowToast.getTextOfLatestToast());
        // Requests were cleared in @Before, so this scan covers everything the test sent and
        // proves no cancel call went out.
        for (okhttp3.mockwebserver.RecordedRequest request : server.requests()) {
            assertFalse(request.getPath().contains("cancelCollectStars"));
        }
    }
}
