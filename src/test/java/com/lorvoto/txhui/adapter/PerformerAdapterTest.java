package com.lorvoto.txhui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.Performers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The roles of a notice as its detail page drives them: while the notice recruits (state 0) a
 * role's join button hands the detail page its position in the roles list; once the state closes
 * sign-ups, the same (recycled) row's button is off and sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PerformerAdapterTest {

    @Test
    public void joinGivesTheRoleOnlyWhileTheNoticeRecruits() {
        Context context = RuntimeEnvironment.getApplication();
        PerformerAdapter adapter = new PerformerAdapter(context);
        final List<Object> joined = new ArrayList<>();
        adapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.btn_join) {
                    joined.add(v.getTag());
                }
            }
        });
        adapter.setItems(Arrays.asList(role("p1"), role("p2")));
        adapter.setState(0);
        ListView list = new ListView(context);

        View row = adapter.getView(1, null, list);
        View join = row.findViewById(R.id.btn_join);
        assertTrue(join.isEnabled());
        join.performClick();
        assertEquals(Arrays.<Object>asList(1), joined);

        adapter.setState(1);
        join = adapter.getView(1, row, list).findViewById(R.id.btn_join);
        assertFalse(join.isEnabled());
        join.performClick();
        assertEquals(1, joined.size());
    }

    private static Performers role(String id) {
        Performers role = new Performers();
        role.performerid = id;
        role.name = "role " + id;
        role.num = 2;
        return role;
    }
}
