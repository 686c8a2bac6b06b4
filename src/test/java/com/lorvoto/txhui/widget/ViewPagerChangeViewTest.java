/*
 * Checks that ViewPagerChangeView keeps one child dot per page and marks exactly one as selected:
 * the first after setPageCount, the given one after setCurrentPage, and the first again when the
 * count changes.
 */
package com.lorvoto.txhui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewPagerChangeViewTest {

    @Test
    public void marksOnlyTheCurrentPage() {
        ViewPagerChangeView dots = new ViewPagerChangeView(RuntimeEnvironment.getApplication(), null);
        dots.setPageCount(5);
        assertEquals(5, dots.getChildCount());
        assertSelected(dots, 0);

        dots.setCurrentPage(3);
        assertSelected(dots, 3);

        // A new count starts again from the first page.
        dots.setPageCount(2);
        assertEquals(2, dots.getChildCount());
        assertSelected(dots, 0);
    }

    /**
     * Every dot is checked, not only the expected one, so a second selected dot also fails. For
     * page 3 of 5 the expected values are false, false, false, true, false.
     */
    private static void assertSelected(ViewPagerChangeView dots, int page) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            assertEquals("dot " + i, i == page, dots.getChildAt(i).isSelected());
        }
    }
}
