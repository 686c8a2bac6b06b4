package com.lorvoto.txhui.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorvoto.txhui.Screens;
import com.quanenix.lib.widget.pulltorefresh.PullToRefreshListView;

import org.robolectric.shadows.ShadowLooper;

/** Test helpers of the home family's screens (the older version's lists). */
final class HomeScreens {

    private HomeScreens() {
    }

    /** Brings the pull-to-refresh list to rest at its last row, as a user's fling to the end does. */
    static void scrollToEnd(PullToRefreshListView pull) {
        ListView list = pull.getRefreshableView();
        int count = list.getAdapter().getCount();
        pull.onScroll(list, 0, count, count);
        pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        ShadowLooper.idleMainLooper();
    }

    /** Taps the row of the list (or grid) that shows the text: its row view, else the item that reads as it. */
    static void tapItem(View view, String text) {
        AdapterView<?> list = (AdapterView<?>) view;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.findText(list.getChildAt(i), text)) {
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        for (int i = 0; i < list.getCount(); i++) {
            if (text.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        assertTrue(text, false);
    }
}
