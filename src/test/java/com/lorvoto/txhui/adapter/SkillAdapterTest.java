package com.lorvoto.txhui.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The skill tags of the child-star forms: the saved skills select their tags, a tap on a tag
 * toggles it, and the selection comes back in the shown order (what the form sends).
 */
@RunWith(RobolectricTestRunner.class)
public class SkillAdapterTest {

    @Test
    public void savedSkillsAndTapsMakeTheSelection() {
        Context context = RuntimeEnvironment.getApplication();
        SkillAdapter adapter = new SkillAdapter(context);
        GridView grid = new GridView(context);
        adapter.setData(Arrays.asList("唱歌", "跳舞", "主持", "模特"));
        adapter.setSelected("模特,唱歌,书法");
        assertEquals(Arrays.asList("唱歌", "模特"), adapter.getSelected());

        adapter.getView(1, null, grid).performClick();
        assertEquals(Arrays.asList("唱歌", "跳舞", "模特"), adapter.getSelected());
        adapter.getView(0, null, grid).performClick();
        assertEquals(Arrays.asList("跳舞", "模特"), adapter.getSelected());
    }
}
