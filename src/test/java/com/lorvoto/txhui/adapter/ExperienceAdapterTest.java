/*
 * Exercises ExperienceAdapter over a mutable list of three posts. The test finds a row's buttons
 * by raw view id and clicks each one. A listener records every clicked view, and each button's tag
 * must be that row's post object. The test then removes a post at the index the adapter stored on
 * it, resets the data and rebinds the old row. So setData must renumber the posts, and getView
 * must re-tag the recycled row's buttons.
 */
package com.lorvoto.txhui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.lorvoto.txhui.bean.Experiences;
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
 * A star's posts as StarDetailFragment drives them: its click handler finds the row buttons by
 * the numbers it switches on (share, comment, like, delete), each carrying its post, and it
 * updates or removes a post at the post's index, which must follow the rows as the list changes.
 */
@RunWith(RobolectricTestRunner.class)
public class ExperienceAdapterTest {

    @Test
    public void buttonsCarryTheirPostAndIndexesFollowTheRows() {
        Context context = RuntimeEnvironment.getApplication();
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        }
        ExperienceAdapter adapter = new ExperienceAdapter(context);
        final List<View> clicked = new ArrayList<>();
        adapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked.add(v);
            }
        });
        ListView list = new ListView(context);
        // A mutable copy, so a post can later be removed from the same list the adapter was given.
        List<Experiences> items = new ArrayList<>(Arrays.asList(post("e1"), post("e2"), post("e3")));
        adapter.setData(items);
        // Until setDeletable(true), the last of the four buttons is hidden in the row.
        assertEquals(View.GONE, adapter.getView(1, null, list).findViewById(2131558888).getVisibility());

        adapter.setDeletable(true);
        View row = adapter.getView(1, null, list);
        for (int id : new int[]{2131558872, 2131558884, 2131558886, 2131558888}) {
            row.findViewById(id).performClick();
        }
        assertEquals(4, clicked.size());
        for (View button : clicked) {
            assertSame(items.get(1), button.getTag());
        }

        Experiences deleted = (Experiences) clicked.get(3).getTag();
        assertEquals(1, deleted.index);
        // Removing e2 at index 1 shifts e3 from index 2 to index 1, and setData must renumber it
        // to match.
        items.remove(deleted.index);
        adapter.setData(items);
        assertEquals(1, items.get(1).index);
        // Passing the old row as convertView checks that rebinding re-tags its buttons with e3;
        // this is the fifth recorded click.
        adapter.getView(1, row, list).findViewById(2131558886).performClick();
        assertEquals("e3", ((Experiences) clicked.get(4).getTag()).experienceid);
    }

    private static Experiences post(String id) {
        Experiences post = new Experiences();
        post.experienceid = id;
        post.memo = "第一次登台 " + id;
        return post;
    }
}
