package com.lorvoto.txhui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.NoticeRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The role editor as RuleEditActivity drives it: what is typed into a role's form is in the role
 * the screen copies back (clearing its own list first, which it also handed to setRules), and a
 * row reused for another role shows that role (its sex too) without writing over the first.
 */
@RunWith(RobolectricTestRunner.class)
public class RuleAdapterTest {

    @Test
    public void typedFieldsReachTheRolesTheScreenCopiesBack() {
        Context context = RuntimeEnvironment.getApplication();
        RuleAdapter adapter = new RuleAdapter(context);
        ListView list = new ListView(context);
        List<NoticeRule> rules = new ArrayList<>();
        rules.add(role("角色1"));
        adapter.setRules(rules);

        View row = adapter.getView(0, null, list);
        type(row, R.id.rule_name, "小公主");
        type(row, R.id.rule_num, "2");
        type(row, R.id.rule_money, "300");
        type(row, R.id.rule_min_age, "5");
        type(row, R.id.rule_max_age, "8");
        row.findViewById(R.id.rule_woman).performClick();
        rules.clear();
        rules.addAll(adapter.getRules());
        assertEquals(1, rules.size());
        NoticeRule first = rules.get(0);
        assertEquals("小公主", first.name);
        assertEquals(2, first.num);
        assertEquals("300", first.paymoney);
        assertEquals(5, first.minage);
        assertEquals(8, first.maxage);
        assertEquals(1, first.sex);

        rules.add(role("角色2"));
        adapter.setRules(rules);
        View reused = adapter.getView(1, row, list);
        assertEquals("", ((EditText) reused.findViewById(R.id.rule_name)).getText().toString());
        assertEquals("小公主", first.name);
        assertTrue(((RadioButton) reused.findViewById(R.id.rule_man)).isChecked());
        assertEquals(1, first.sex);
        type(reused, R.id.rule_name, "小王子");
        assertEquals("小王子", adapter.getRules().get(1).name);
        assertEquals("小公主", adapter.getRules().get(0).name);
    }

    private static NoticeRule role(String title) {
        NoticeRule rule = new NoticeRule();
        rule.title = title;
        return rule;
    }

    private static void type(View row, int field, String text) {
        ((EditText) row.findViewById(field)).setText(text);
    }
}
