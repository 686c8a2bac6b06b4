package com.lorvoto.txhui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.Member;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The plan choice of the membership screen, which pays for members.get(getSelectedPosition())
 * and for nothing while it is negative: no plan is chosen until a row is picked, the picked row
 * shows the check, and a new list of plans drops the old choice.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberListAdapterTest {

    @Test
    public void choiceStartsEmptyFollowsThePickAndResetsWithNewPlans() {
        Context context = RuntimeEnvironment.getApplication();
        MemberListAdapter adapter = new MemberListAdapter(context);
        ListView list = new ListView(context);
        adapter.setData(Arrays.asList(plan("m1"), plan("m2"), plan("m3")));
        assertEquals(-1, adapter.getSelectedPosition());

        adapter.setSelectedPosition(1);
        assertEquals(1, adapter.getSelectedPosition());
        assertSame(context.getDrawable(R.drawable.ico_check).getConstantState(), check(adapter, 1, list));
        assertSame(context.getDrawable(R.drawable.ico_uncheck).getConstantState(), check(adapter, 0, list));

        adapter.setData(Arrays.asList(plan("m4")));
        assertEquals(-1, adapter.getSelectedPosition());
    }

    private static Object check(MemberListAdapter adapter, int position, ListView list) {
        return ((ImageView) adapter.getView(position, null, list).findViewById(R.id.member_check))
                .getDrawable().getConstantState();
    }

    private static Member plan(String id) {
        Member member = new Member();
        member.memberid = id;
        member.name = "plan " + id;
        member.money = "30";
        return member;
    }
}
