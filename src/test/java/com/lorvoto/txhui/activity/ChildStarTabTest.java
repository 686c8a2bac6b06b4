/*
 * Robolectric tests that open the Child-star tab through StarFamily.mainAt and check what the app
 * sends and shows, with one shared ApiServer cleared before each test. Each loadStars or
 * searchStars request is read back by its running number for that path within the test with
 * sentNo. The test then waits for the grid, the views or the latest toast to show the answer. The
 * numbers depend on the order of taps: the first tab load, the switch of tab, the next page and
 * the pull each add one request. closeAll after each test destroys the started screens.
 */
package com.lorvoto.txhui.activity;

import static com.lorvoto.txhui.Screens.findText;
import static com.lorvoto.txhui.Screens.waitFor;
import static com.lorvoto.txhui.activity.StarFamily.sentNo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lorvoto.txhui.ApiServer;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.Screens;
import com.lorvoto.txhui.SignedIn;
import com.lorvoto.txhui.interfaces.AnnounceItem;
import com.quanenix.lib.widget.pulltorefresh.PullToRefreshGridView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Child-star tab of the older MainActivity (jobs 32 and 33): its three lists of child stars, kept on the device
 * and loaded again, and the search form with its result list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildStarTabTest {
    /**
     * Static as a class rule must be; its answers persist until cleared or replaced.
     */
    @ClassRule
    public static final ApiServer server = new ApiServer();

    /**
     * The first star has a stage name and the second only a name; the tests look for the first by
     * its stage name and the second by its name.
     */
    private static final String TWO_STARS = "[{\"childstarid\":\"101\",\"name\":\"林小雨\",\"stagename\":\"雨宝\","
            + "\"cityname\":\"深圳市\",\"collectionnum\":3},{\"childstarid\":\"102\",\"name\":\"陈一鸣\",\"cityname\":\"广州市\"}]";

    @Before
    public void setUp() {
        // Clearing resets the request count that sentNo numbers from.
        server.clear();
    }

    @After
    public void tearDown() {
        AccountScreens.closeAll();
    }

    /** Job 32: each tab loads its first page, a pull loads it again, the list's end loads the next page after it. */
    @Test
    public void job32BrowseTheTabsRefreshAndLoadMore() throws Exception {
        // This answer serves every loadStars request until a new one replaces it.
        server.mobile("childStar/loadStars", 200, "", TWO_STARS);
        Activity main = StarFamily.mainAt(R.id.tabChildStar);
        View screen = main.getWindow().getDecorView();

        // The tab's first load asks for page 1 of list type 0.
        JSONObject first = sentNo(server, "childStar/loadStars", 1);
        assertEquals(1, first.getInt("page"));
        assertEquals(0, first.getInt("type"));
        waitFor(() -> findText(screen, "雨宝") && findText(screen, "陈一鸣"));

        // Switching lists sends request 2 with type 1 at once.
        Screens.click(main.findViewById(R.id.btn_area));
        assertEquals(1, sentNo(server, "childStar/loadStars", 2).getInt("type"));
        // Each list has its own grid, so the one shown must be found after the switch.
        PullToRefreshGridView grid = shownGrid(main);
        waitFor(() -> grid.getRefreshableView().getCount() == 2);

        // One star instead of two makes the next page countable: 2 plus 1 gives 3.
        server.mobile("childStar/loadStars", 200, "", "[{\"childstarid\":\"103\",\"name\":\"王朵朵\"}]");
        // Reaching the end asks for page 2 while keeping type 1.
        StarFamily.restAtEnd(grid);
        JSONObject more = sentNo(server, "childStar/loadStars", 3);
        assertEquals(2, more.getInt("page"));
        assertEquals(1, more.getInt("type"));
        waitFor(() -> grid.getRefreshableView().getCount() == 3);

        // A pull asks for page 1 again and replaces the list, so the count drops from 3 to 1.
        StarFamily.pullDown(grid);
        JSONObject again = sentNo(server, "childStar/loadStars", 4);
        assertEquals(1, again.getInt("page"));
        assertEquals(1, again.getInt("type"));
        waitFor(() -> grid.getRefreshableView().getCount() == 1 && findText(grid, "王朵朵"));
    }

    /** Job 32: the stars of the last visit show at once, and stay when the server fails, which the tab tells. */
    @Test
    public void job32KeptStarsShowWhenTheServerFails() throws Exception {
        server.mobile("childStar/loadStars", 200, "", TWO_STARS);
        // The first visit loads the two stars and keeps them on the device.
        View before = StarFamily.mainAt(R.id.tabChildStar).getWindow().getDecorView();
        waitFor(() -> findText(before, "雨宝"));

        server.mobile("childStar/loadStars", 500, "服务器维护中", "null");
        Activity main = StarFamily.mainAt(R.id.tabChildStar);
        View screen = main.getWindow().getDecorView();
        // Checked at once, before the failing answer is handled, so the star comes from the kept
        // list.
        assertTrue(findText(screen, "雨宝"));
        sentNo(server, "childStar/loadStars", 2);
        // The toast shows the server's own message.
        waitFor(() -> "服务器维护中".equals(StarFamily.toast()));
        assertTrue(findText(screen, "陈一鸣"));
    }

    /** Job 33: the filters chosen on the search form reach the search; its results open a star's profile. */
    @Test
    public void job33SearchWithFiltersOpensTheResultsThenAProfile() throws Exception {
        // Logged in because a star's profile requires it.
        SignedIn.inOlderVersion("{\"userid\":\"7\",\"nickname\":\"林妈妈\",\"type\":0}");
        // An empty tab list means the result screen's stars can only come from searchStars.
        server.mobile("childStar/loadStars", 200, "", "[]");
        server.mobile("childStar/searchStars", 200, "", TWO_STARS);
        Activity main = StarFamily.mainAt(R.id.tabChildStar);
        Screens.click(StarFamily.shown(main, R.id.tv_search));
        Activity form = StarFamily.next(main);

        ((EditText) form.findViewById(R.id.child_star_name_edit)).setText("雨");
        Screens.click(form.findViewById(R.id.sex_female_radio));
        Screens.click(form.findViewById(R.id.verify_yes_radio));
        Screens.click(form.findViewById(R.id.type_text));
        // The type choice sets strength to "1" and leaves potential at "0".
        StarFamily.choose("实力");
        Screens.click(form.findViewById(R.id.age_text));
        // The age range is split into agemin 4 and agemax 6; height works the same way.
        StarFamily.choose("4-6岁");
        Screens.click(form.findViewById(R.id.height_text));
        StarFamily.choose("100-120cm");
        assertTrue(findText(form.findViewById(R.id.age_text), "4-6岁"));
        Screens.click(form.findViewById(R.id.search_star_btn));
        Activity results = StarFamily.next(form);

        // Every filter is sent as a string inside the nested search object; province stays empty
        // because none was chosen.
        JSONObject search = sentNo(server, "childStar/searchStars", 1).getJSONObject("search");
        assertEquals("1", search.getString("page"));
        assertEquals("雨", search.getString("key"));
        assertEquals("1", search.getString("sex"));
        assertEquals("1", search.getString("verify"));
        assertEquals("1", search.getString("strength"));
        assertEquals("0", search.getString("potential"));
        assertEquals("4", search.getString("agemin"));
        assertEquals("6", search.getString("agemax"));
        assertEquals("100", search.getString("heightmin"));
        assertEquals("120", search.getString("heightmax"));
        assertEquals("", search.getString("province"));
        View list = results.findViewById(R.id.search_result_grid);
        waitFor(() -> findText(list, "雨宝") && findText(list, "陈一鸣"));

        // Index 1 is the second star, id 102.
        StarFamily.tapItem(((PullToRefreshGridView) list).getRefreshableView(), 1);
        Intent profile = shadowOf(results).getNextStartedActivity();
        assertEquals(StarDetailActivity.class.getName(), profile.getComponent().getClassName());
        // The profile gets the star as a serializable item under extra:id.
        assertEquals("102", ((AnnounceItem) profile.getSerializableExtra("extra:id")).getId());
    }

    /** A star's profile needs a login: logged out, a tap on a star opens the login screen instead, saying why. */
    @Test
    public void aProfileAsksToLogInFirst() throws Exception {
        server.mobile("childStar/loadStars", 200, "", TWO_STARS);
        Activity main = StarFamily.mainAt(R.id.tabChildStar);
        PullToRefreshGridView grid = shownGrid(main);
        waitFor(() -> findText(grid, "雨宝"));
        // Logged out here, since setUp signs no one in.
        StarFamily.tapItem(grid.getRefreshableView(), 0);

        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(main.getString(R.string.login_required), StarFamily.toast());
    }

    /** The grid of the tab that shows (each tab has its own). */
    private static PullToRefreshGridView shownGrid(Activity main) {
        // The tab's grid is created after the tab opens, so the lookup waits until it exists.
        waitFor(() -> main.findViewById(R.id.mGridView) != null);
        return (PullToRefreshGridView) StarFamily.shown(main, R.id.mGridView);
    }
}
