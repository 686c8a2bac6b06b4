package com.lorvoto.txhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lorvoto.txhui.Screens.findText;
import static com.lorvoto.txhui.Screens.start;
import static com.lorvoto.txhui.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.lorvoto.txhui.app.TPApplication;
import com.lorvoto.txhui.mvp.ui.activity.MainActivity;
import com.lorvoto.txhui.mvp.ui.fragment.ChildrenStarFragment;
import com.lorvoto.txhui.mvp.ui.fragment.DiscoveryFragment;
import com.lorvoto.txhui.mvp.ui.fragment.IndexFragment;
import com.lorvoto.txhui.mvp.ui.fragment.UserFragment;
import com.lorvoto.txhui.utils.AppConstants;
import com.lorvoto.txhui.utils.perference.PreferenceHelper;
import com.startsmake.mainnavigatetabbar.widget.MainNavigateTabBar;
import com.zhouwei.mzbanner.MZBannerView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app as Android starts it (the Application and the launcher activity from the manifest), with the
 * API answered by MockWebServer: the guide on a first run, then MainActivity's tabs and home feed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static final String HOME = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"ads\":[],\"contests\":[],\"goods\":[],"
            + "\"circulars\":[{\"id\":21,\"type\":2,\"title\":\"儿童剧招募\",\"data\":{\"circular\":{\"id\":301,"
            + "\"title\":\"儿童剧《小星星》招募\",\"address\":\"北京市,朝阳区\",\"price\":0,\"enrolls_count\":12,"
            + "\"deadline_at\":\"2019-08-01 00:00:00\"}}}],"
            + "\"activities\":[{\"id\":31,\"type\":1,\"title\":\"亲子运动会\",\"data\":{\"activity\":{\"id\":401,"
            + "\"title\":\"亲子运动会\",\"address\":\"上海市,浦东新区\",\"price\":99,"
            + "\"deadline_at\":\"2030-08-01 00:00:00\"}}}]}}";

    /** Set up before the Application of the first test is made, which reads the API address. */
    @ClassRule
    public static final ApiServer server = new ApiServer().answer("home", HOME);

    /** Jobs 1 (launch, guide), 2 (main tabs) and 7 (home feed). */
    @Test
    public void firstRunShowsTheGuideThenMainShowsTabsAndHomeFeed() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof TPApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

        Activity guide = start(launch);
        assertEquals(5, ((MZBannerView<?>) guide.findViewById(R.id.viewPager)).getDataCount());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(PreferenceHelper.getInstance(app).getBoolean(AppConstants.spFirstOpen));

        start(launch);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = start(next);
        server.request("home");
        waitFor(() -> findText(main.getWindow().getDecorView(), "亲子运动会"));
        for (String tab : new String[] {"首页", "童星", "发布", "发现", "我的"}) {
            assertTrue(tab, findText(main.findViewById(R.id.mainTabBar), tab));
        }
    }

    /** Job 2: each tab shows its fragment. */
    @Test
    public void eachTabShowsItsFragment() {
        FragmentActivity main = (FragmentActivity) start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ViewGroup tabBar = (MainNavigateTabBar) main.findViewById(R.id.mainTabBar);
        Class<?>[] fragments = {IndexFragment.class, ChildrenStarFragment.class, null, DiscoveryFragment.class, UserFragment.class};
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == null) {
                continue;
            }
            tabBar.getChildAt(i).performClick();
            ShadowLooper.idleMainLooper();
            for (Class<?> each : fragments) {
                Fragment fragment = each == null ? null : main.getSupportFragmentManager().findFragmentByTag(each.getName());
                if (each == fragments[i]) {
                    assertNotNull(each.getSimpleName(), fragment);
                    assertTrue(each.getSimpleName(), fragment.isVisible());
                } else if (fragment != null) {
                    assertFalse(each.getSimpleName(), fragment.isVisible());
                }
            }
        }
    }
}
