/*
 * Gives the dialog three children with ids 11, 12 and 13 and clicks their rows to toggle them. It
 * then presses confirm and checks the comma-separated ids passed to the listener.
 */
package com.lorvoto.txhui.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.ChildStar;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Joining a notice: taps on the children's rows check and uncheck them, and confirm hands on
 * the ids of the checked ones.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailJoinDialogTest {

    @Test
    public void confirmHandsOnTheCheckedChildren() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TopicDetailJoinDialog dialog = new TopicDetailJoinDialog(activity);
        List<ChildStar> children = new ArrayList<>();
        // Only the ids are set, which is all the confirm text uses.
        for (String id : new String[] {"11", "12", "13"}) {
            ChildStar child = new ChildStar();
            child.childstarid = id;
            children.add(child);
        }
        dialog.setItems(children);
        String[] result = new String[1];
        dialog.setListener((d, text) -> result[0] = text);

        ListView list = (ListView) dialog.findViewById(R.id.list_item_5);
        // Trace: row 2 checks 13, row 0 checks 11, and row 1 is checked and then unchecked. That
        // leaves 11 and 13, listed in row order rather than tap order.
        list.performItemClick(null, 2, 2);
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        list.performItemClick(null, 1, 1);
        dialog.findViewById(R.id.dialog_confirm).performClick();

        assertEquals("11,13", result[0]);
    }
}
