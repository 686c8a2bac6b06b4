/*
 * Drives FavStarAdapter's edit mode. toggleEditMode shows each row's check, and a click on a check
 * picks or unpicks that row's star. getSelected returns the picked stars in list order. The test
 * picks rows out of order, appends a star through setData and unpicks one. It then selects all,
 * leaves edit mode and clears, checking the picked list and the check's visibility along the way.
 */
package com.lorvoto.txhui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.ChildStarDetailContent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picking favourite stars to remove, as MeFavStarFragment drives the adapter (ReviewAdapter
 * shares the rule): the checks show in edit mode, the tapped rows come back in list order and
 * stay picked when a page is appended, select-all picks every row, and leaving edit mode clears.
 */
@RunWith(RobolectricTestRunner.class)
public class FavStarAdapterTest {

    @Test
    public void editModeChecksGiveThePickedStars() {
        Context context = RuntimeEnvironment.getApplication();
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        }
        FavStarAdapter adapter = new FavStarAdapter(context);
        ListView list = new ListView(context);
        List<ChildStarDetailContent> stars = new ArrayList<>(Arrays.asList(star("a"), star("b"), star("c")));
        adapter.setData(stars);
        // Outside edit mode the row's check is hidden.
        assertEquals(View.GONE, adapter.getView(0, null, list).findViewById(R.id.select_check).getVisibility());

        adapter.toggleEditMode();
        // Rows are picked in the order 2 then 0, yet getSelected must return them as 0, 2.
        adapter.getView(2, null, list).findViewById(R.id.select_check).performClick();
        adapter.getView(0, null, list).findViewById(R.id.select_check).performClick();
        stars.add(star("d"));
        // Resetting the data with a fourth star appended must keep the earlier picks.
        adapter.setData(stars);
        assertEquals(Arrays.asList(stars.get(0), stars.get(2)), adapter.getSelected());
        // A second click on the same check unpicks it, which leaves only star c.
        adapter.getView(0, null, list).findViewById(R.id.select_check).performClick();
        assertEquals(Arrays.asList(stars.get(2)), adapter.getSelected());

        // selectAll picks every star in the list it is given, here all four.
        adapter.selectAll(stars);
        assertEquals(stars, adapter.getSelected());

        adapter.toggleEditMode();
        // After edit mode is turned off and clearSelection runs, nothing is picked and the rows'
        // checks are hidden again.
        adapter.clearSelection();
        assertTrue(adapter.getSelected().isEmpty());
        assertEquals(View.GONE, adapter.getView(1, null, list).findViewById(R.id.select_check).getVisibility());
    }

    private static ChildStarDetailContent star(String id) {
        ChildStarDetailContent star = new ChildStarDetailContent();
        star.childstarid = id;
        star.name = "童星" + id;
        return star;
    }
}
