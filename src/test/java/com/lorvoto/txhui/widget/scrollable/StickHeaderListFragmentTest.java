/*
 * Adds a StickHeaderListFragment subclass with 40 rows to a FragmentActivity, scrolls its ListView
 * to the end again and again, and counts onLoadMore calls. It shows that reaching the last row
 * loads once, that it does not load again until completeLoadMore, and that it stops loading after
 * setLoadMoreEnabled(false).
 */
package com.lorvoto.txhui.widget.scrollable;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StickHeaderListFragmentTest {

    /** A page of 40 rows that counts the loads asked for. */
    public static class RowsFragment extends StickHeaderListFragment {
        /**
         * A counter the test reads directly; it goes up only after the base onLoadMore has run.
         */
        int loads;

        @Override
        public void bindViews() {
            List<String> rows = new ArrayList<String>();
            for (int i = 0; i < 40; i++) {
                rows.add("row " + i);
            }
            ((ListView) getScrollableView()).setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows));
            // Load-more is turned on while the views are bound, so it is already active at the
            // first layout.
            setLoadMoreEnabled(true);
        }

        @Override
        protected void onLoadMore(ListView listView) {
            super.onLoadMore(listView);
            loads++;
        }
    }

    @Test
    public void theLastRowInSightLoadsOncePerPageUntilDisabled() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RowsFragment page = new RowsFragment();
        // commitNow builds the fragment's views at once, so getScrollableView on the next line
        // already returns the list.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ListView list = (ListView) page.getScrollableView();
        ShadowLooper.idleMainLooper();
        // After the first layout only the top rows are on screen, so no load has been asked for
        // yet.
        assertEquals("first rows only", 0, page.loads);

        scrollToEnd(list);
        assertEquals(1, page.loads);
        scrollToEnd(list);
        assertEquals("still loading", 1, page.loads);

        // completeLoadMore lets the next arrival at the end trigger another load.
        page.completeLoadMore();
        scrollToEnd(list);
        assertEquals(2, page.loads);

        page.completeLoadMore();
        page.setLoadMoreEnabled(false);
        scrollToEnd(list);
        assertEquals("no more pages", 2, page.loads);
    }

    private static void scrollToEnd(ListView list) {
        // The list goes back to the top first so that every call is a fresh arrival at the end.
        // Each 100 ms idle lets the list's scroll callbacks run.
        list.setSelection(0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The last row of the adapter; the loading row after it is not selectable.
        list.setSelection(list.getCount() - 2);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }
}
