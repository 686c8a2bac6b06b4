package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorvoto.txhui.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Skill tags of a child star. On the edit forms a tap on a tag selects or deselects it; after
 * {@link #initialize()} (the star's detail page) the tags only show the star's own skills, all of
 * them marked.
 */
public class SkillAdapter extends ListRowAdapter<String> {
    private final Set<String> selected = new HashSet<>();
    private boolean displayOnly;

    public SkillAdapter(Context context) {
        super(context, R.layout.item_skill);
    }

    /**
     * Readies the adapter to show a star's own skills: every tag shows marked and taps leave it so.
     */
    public void initialize() {
        displayOnly = true;
        notifyDataSetChanged();
    }

    /**
     * Selects the tags named in a comma-separated list (the star's saved skills, e.g. "a,b"); an
     * empty one selects none.
     */
    public void setSelected(String skills) {
        selected.clear();
        if (!TextUtils.isEmpty(skills)) {
            selected.addAll(Arrays.asList(skills.split(",")));
        }
        notifyDataSetChanged();
    }

    /**
     * The selected tags, in the order they are shown.
     */
    public List<String> getSelected() {
        List<String> result = new ArrayList<>();
        for (String item : items) {
            if (selected.contains(item)) {
                result.add(item);
            }
        }
        return result;
    }

    @Override
    protected void bindRow(View row, final String item, int position) {
        TextView text = (TextView) row.findViewById(R.id.skill_text);
        text.setText(item);
        text.setSelected(displayOnly || selected.contains(item));
        if (displayOnly) {
            row.setOnClickListener(null);
            row.setClickable(false);
        } else {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!selected.remove(item)) {
                        selected.add(item);
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }
}
