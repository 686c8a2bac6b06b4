/*
 * Covers the child-star tab, the child search and a child's profile. Before each test the shared
 * ApiServer is reset, child_star/query is answered with a one-child page, and areasLoaded is
 * called. Each test waits for the answer to be drawn, then taps a row or button and checks the
 * request sent or the ChildrenInfoActivity intent with child id 88. The tab has several pages
 * whose lists share one id, so findList looks for the one that is currently shown.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import static com.lorvoto.txhui.Screens.areasLoaded;
import static com.lorvoto.txhui.Screens.click;
import static com.lorvoto.txhui.Screens.findText;
import static com.lorvoto.txhui.Screens.openMainTab;
import static com.lorvoto.txhui.Screens.searchFor;
import static com.lorvoto.txhui.Screens.start;
import static com.lorvoto.txhui.Screens.tapRow;
import static com.lorvoto.txhui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorvoto.txhui.ApiServer;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.SignedIn;
import com.lorvoto.txhui.mvp.ui.fragment.ChildrenStarFragment;
import com.lorvoto.txhui.utils.AppConstants;

import okhttp3.HttpUrl;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The child-star screens: the tab with its filter (job 18), the search (job 19), a child's profile (job 20). */
@RunWith(RobolectricTestRunner.class)
public class ChildStarScreensTest {

    /**
     * Child 88 whose address "北京市,朝阳区" the profile is expected to show as "北京市 朝阳区".
     */
    private static final String CHILD = "{\"id\":88,\"name\":\"童童\",\"avatar\":\"\",\"photo\":\"\",\"gender\":1,\"age\":6,"
            + "\"body_height\":120,\"body_weight\":22,\"address\":\"北京市,朝阳区\",\"score\":80,\"tags\":[],"
            + "\"user\":{\"id\":5,\"avatar\":\"\",\"nickname\":\"童童妈妈\"}}";
    /**
     * A one-child page; every query in these tests gets this same answer.
     */
    private static final String FOUND = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"page\":1,\"page_size\":18,\"total\":1,"
            + "\"list\":[" + CHILD + "]}}";

    @ClassRule
    public static final ApiServer server = new ApiServer();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void answer() {
        server.clear();
        // Answered before each test, so the tab, its boy filter and the search all list the same
        // child.
        server.answer("child_star/query", FOUND);
        areasLoaded();
    }

    /** Job 18: the child-star tab lists the children found, the boy filter asks again for boys, a row opens the child. */
    @Test
    public void childTabListsFiltersAndOpensChild() {
        Fragment tab = openMainTab(1, ChildrenStarFragment.class);
        waitFor(() -> findText(tab.getView(), "童童"));

        View boy = tab.getView().findViewById(R.id.cb_sex_boy);
        boy.setPressed(true);
        click(boy);
        // The tab's first request is also recorded, so this waits for any request whose gender
        // equals sexBoy.
        waitFor(() -> server.requests().stream().anyMatch(r ->
                String.valueOf(AppConstants.sexBoy).equals(r.getRequestUrl().queryParameter("gender"))));

        // The filter's answers reach the five pages in turn; a tap while one is being laid out opens nothing.
        waitFor(() -> {
            tapRow(findList(tab.getView()), 0);
            // peek leaves the intent in place for getNextStartedActivity below.
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ChildrenInfoActivity.class.getName(), next.getComponent().getClassName());
        // -1 as the default makes a missing child id fail this assert.
        assertEquals(88, next.getIntExtra(AppConstants.getIntentChildId(), -1));
    }

    /** Job 19: the keyword typed is searched, the children found are listed, a row opens the child. */
    @Test
    public void searchListsChildrenAndOpensChild() {
        Activity search = start(new Intent(app, SearchChildActivity.class));
        searchFor(search, "童童");

        HttpUrl url = server.request("child_star/query").getRequestUrl();
        assertEquals("童童", url.queryParameter("keyword"));
        // The first search asks for page 1.
        assertEquals("1", url.queryParameter("page"));
        RecyclerView list = search.findViewById(R.id.rcv_child);
        waitFor(() -> findText(list, "童童"));
        tapRow(list, 0);
        assertEquals(88, shadowOf(app).getNextStartedActivity().getIntExtra(AppConstants.getIntentChildId(), -1));
    }

    /** Job 20: the profile asks for the child's detail and shows it; collecting sends the child. */
    @Test
    public void profileShowsChildAndCollects() {
        // Only the profile test signs in, and it does so inside the test.
        SignedIn.as("{\"id\":17,\"nickname\":\"小雨妈妈\"}");
        // One empty page reused for all eight sections of the detail.
        String list = "{\"page\":1,\"page_size\":20,\"total\":0,\"list\":[]}";
        server.answer("child_star/detail", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"child_star\":" + CHILD
                        + ",\"info\":{\"collected\":false,\"videos\":" + list + ",\"award_experiences\":" + list
                        + ",\"shoot_experiences\":" + list + ",\"perform_experiences\":" + list + ",\"art_photos\":" + list
                        + ",\"life_photos\":" + list + ",\"drama_photos\":" + list + ",\"cards\":" + list + "}}}")
                .answer("collect/add", "{\"code\":0,\"msg\":\"ok\",\"data\":{}}");
        Activity profile = start(new Intent(app, ChildrenInfoActivity.class).putExtra(AppConstants.getIntentChildId(), 88));

        // The child id 88 from the extra is sent as child_star_id.
        assertEquals("88", server.request("child_star/detail").getRequestUrl().queryParameter("child_star_id"));
        View screen = profile.getWindow().getDecorView();
        // Waits for both the id label and the address, whose comma is shown as a space.
        waitFor(() -> findText(screen, "ID: 88") && findText(screen, "北京市 朝阳区"));
        click(profile.findViewById(R.id.tv_collect));

        HttpUrl form = ApiServer.form(server.request("collect/add"));
        assertEquals(String.valueOf(AppConstants.typeChild), form.queryParameter("type"));
        assertEquals("88", form.queryParameter("target_id"));
        // The collect button's text changes to 已收藏 once collect/add has answered.
        waitFor(() -> findText(screen, "已收藏"));
    }

    /**
     * Depth-first search, in child order, for the first shown list with id rcv_list_child. Returns
     * null when none is shown yet, and the surrounding waitFor retries.
     */
    private static RecyclerView findList(View view) {
        // isShown requires the view and all of its ancestors to be visible, which skips the
        // same-id lists on the tab's hidden pages.
        if (view instanceof RecyclerView && view.getId() == R.id.rcv_list_child && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
