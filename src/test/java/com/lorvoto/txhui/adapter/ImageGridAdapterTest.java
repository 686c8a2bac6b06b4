package com.lorvoto.txhui.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.lorvoto.txhui.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked-images grid as the release screens drive it: the list ends with the add cell's null
 * entry, which leaves the grid once the screen's limit turns adding off and comes back when it is
 * turned on; a remove button hands over its image's position.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageGridAdapterTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        }
    }

    @Test
    public void addCellFollowsTheLimitAndRemoveGivesThePosition() {
        ImageGridAdapter adapter = new ImageGridAdapter(context);
        final List<Object> removed = new ArrayList<>();
        adapter.setOnRemoveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removed.add(v.getTag());
            }
        });
        GridView grid = new GridView(context);
        List<String> paths = new ArrayList<>();
        paths.add(null);
        adapter.setData(paths);
        assertEquals(1, adapter.getCount());
        assertEquals(View.GONE, adapter.getView(0, null, grid).findViewById(R.id.remove_image_button).getVisibility());

        for (int i = 1; i <= 6; i++) {
            paths.add(0, "file:///sdcard/pick" + i + ".jpg");
        }
        adapter.setData(paths);
        adapter.setAddEnabled(false);
        assertEquals(6, adapter.getCount());
        View last = adapter.getView(5, null, grid).findViewById(R.id.remove_image_button);
        assertEquals(View.VISIBLE, last.getVisibility());
        last.performClick();
        assertEquals(5, removed.get(0));

        adapter.setAddEnabled(true);
        assertEquals(7, adapter.getCount());
        assertEquals(null, adapter.getItem(6));
    }
}
