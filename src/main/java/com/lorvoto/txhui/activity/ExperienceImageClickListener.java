package com.lorvoto.txhui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on the growth experience's add cell (the null entry) picks one more picture (result 1).
 */
class ExperienceImageClickListener implements AdapterView.OnItemClickListener {

    private final ReleaseExperienceActivity activity;

    ExperienceImageClickListener(ReleaseExperienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getItemAtPosition(position) == null) {
            ChoosePhotoActivity.startForResult(activity, 1, false);
        }
    }
}
