/*
 * Checks ChildStarAdapter3 without any screen. A horizontal RecyclerView serves only as the parent
 * for inflating cells. The test feeds two children plus a trailing null entry, then creates and
 * binds one holder per position by hand. It inspects each cell's selected state, name text, width
 * and click callback. setItemWidth and setSelectedPosition are called before any cell is bound, so
 * every bound cell already reflects them.
 */
package com.lorvoto.txhui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.ChildStar;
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
 * The children strip above the child-star form as MeBadyActivity drives it: the cell of the
 * child whose form shows is marked, cells take a quarter of the width the screen sized the strip
 * by, and a tap (here on the add cell) reports that cell's position.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildStarAdapter3Test {

    @Test
    public void marksTheShownChildAndReportsTheTappedCell() {
        Context context = RuntimeEnvironment.getApplication();
        // ImageLoader is a process-wide singleton that the other adapter tests also use, so it is
        // set up only if no earlier test did.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        }
        ChildStarAdapter3 adapter = new ChildStarAdapter3(context);
        final List<Integer> tapped = new ArrayList<>();
        adapter.setOnItemSelectedListener(new ChildStarAdapter3.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int itemIdx) {
                tapped.add(itemIdx);
            }
        });
        RecyclerView strip = new RecyclerView(context);
        strip.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        ChildStar first = new ChildStar();
        first.childstarid = "11";
        first.name = "王小明";
        ChildStar second = new ChildStar();
        second.childstarid = "12";
        second.name = "李小红";
        // The second child has a stage name, and its cell must show that instead of the name.
        second.stagename = "红红";

        // Each cell takes a quarter of this width: 1020 / 4 = 255.
        adapter.setItemWidth(1020);
        // The null entry stands for the add cell, which ends up at position 2.
        adapter.setData(Arrays.asList(first, second, null));
        adapter.setSelectedPosition(1);
        View[] cells = new View[adapter.getItemCount()];
        for (int i = 0; i < cells.length; i++) {
            // One view type, 0, serves every cell, the add cell included.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(strip, 0);
            adapter.bindViewHolder((ChildStarAdapter3.StarHolder) holder, i);
            cells[i] = holder.itemView;
        }
        assertFalse(cells[0].isSelected());
        assertTrue(cells[1].isSelected());
        assertFalse(cells[2].isSelected());
        assertEquals("红红", ((TextView) cells[1].findViewById(R.id.child_star_name)).getText().toString());
        assertEquals(255, cells[2].getLayoutParams().width);

        // Clicking the add cell must report its position, 2, to the listener.
        cells[2].performClick();
        assertEquals(Arrays.asList(2), tapped);
    }
}
