package com.lorvoto.txhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvoto.txhui.app.GlobalConfiguration;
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

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

    private static MockWebServer server;
    private static final List<String> paths = new CopyOnWriteArrayList<>();

    /** Runs before the Application of the first test is made, which reads the API address. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                return request.getPath().equals("/api/home")
                        ? new MockResponse().setBody(HOME) : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        System.setProperty(GlobalConfiguration.BASE_URL_PROPERTY, server.url("/api/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty(GlobalConfiguration.BASE_URL_PROPERTY);
        server.shutdown();
    }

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
        waitFor(() -> paths.contains("/api/home") && findText(main.getWindow().getDecorView(), "亲子运动会"));
        for (String tab : new String[] {"首页", "童星", "发布", "发现", "我的"}) {
            assertTrue(tab, findText(main.findViewById(R.id.mainTabBar), tab));
        }
    }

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

    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper run the answers of the io threads until the condition holds (5 s at most). */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    private static boolean findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
