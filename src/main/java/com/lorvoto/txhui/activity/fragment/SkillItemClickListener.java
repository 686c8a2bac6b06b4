package com.lorvoto.txhui.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * The child form's skill grid: a tag cell selects or deselects itself (SkillAdapter), so the grid
 * has nothing more to do on a tap, as on ModifyChildStarActivity's.
 */
class SkillItemClickListener implements AdapterView.OnItemClickListener {

    SkillItemClickListener(MeBadyDetailFragment fragment) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
