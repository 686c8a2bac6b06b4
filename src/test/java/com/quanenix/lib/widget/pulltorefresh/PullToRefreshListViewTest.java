/*
 * Builds a PullToRefreshListView in a started activity, with listeners that only count refreshes,
 * load-mores and last-item-visible calls. One test drags down with made-up touch events to start a
 * refresh, completes it, waits for the header to scroll back to 0, and then calls setRefreshing.
 * The other calls onScrollStateChanged directly with SCROLL_STATE_IDLE on a three-row list. It
 * shows that last-item-visible fires every time, while load-more fires once per completion.
 */
package com.quanenix.lib.widget.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the older list screens rest on: a pull past the header (or setRefreshing) asks for page 1,
 * coming to rest on the last item asks for the next page, and onRefreshComplete puts the header
 * back.
 */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListViewTest {

    private PullToRefreshListView listView;
    private int refreshes;
    private int loads;
    /**
     * These counters start at 0 for each test because JUnit makes a new instance for each one.
     */
    private int lastItems;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        listView = new PullToRefreshListView(activity, null);
        activity.setContentView(listView);
        listView.setOnRefreshListener(new OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshes++;
            }
        });
        listView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        listView.setOnLastItemVisibleListener(new OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                lastItems++;
            }
        });
        // Idling runs the first layout and any posted work before a test sends events.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pullOrSetRefreshingRefreshesUntilComplete() {
        long time = SystemClock.uptimeMillis();
        // The moves go from y 80 to 500 in steps of 30, which is 15 events after a down at 50.
        // That drags 450 px, far enough to pass the header and start a refresh when the finger
        // lifts.
        listView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50, 50, 0));
        for (int y = 80; y <= 500; y += 30) {
            listView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        listView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 50, 500, 0));
        assertEquals(1, refreshes);
        assertTrue(listView.isRefreshing());

        listView.onRefreshComplete();
        // One second of idling lets the header's return finish, so scrollY is back to 0.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(listView.isRefreshing());
        assertEquals(0, listView.getScrollY());

        // setRefreshing calls the refresh listener just as a pull does, so the count goes from 1
        // to 2.
        listView.setRefreshing();
        assertEquals(2, refreshes);
    }

    @Test
    public void restingOnTheLastItemLoadsMoreOnceUntilComplete() {
        listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1,
                new String[]{"a", "b", "c"}));
        // Idling lays out the three rows so the last item is on screen when the scroll state is
        // reported.
        ShadowLooper.idleMainLooper();
        ListView list = listView.getRefreshableView();

        // No real scroll happens; both calls report rest on the last item. Each one counts as
        // last-item-visible, but the second asks for no load while the first is still loading.
        listView.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        listView.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(2, lastItems);
        assertEquals(1, loads);

        listView.onRefreshComplete();
        // After onRefreshComplete the next rest loads again. The refresh count stays 0, because a
        // load-more is not a refresh.
        listView.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(2, loads);
        assertEquals(0, refreshes);
    }
}
