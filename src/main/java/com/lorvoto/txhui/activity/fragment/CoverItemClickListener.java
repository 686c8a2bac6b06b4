package com.lorvoto.txhui.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.lorvoto.txhui.activity.ChoosePhotoActivity;

/**
 * A tap on the child form's add-cover cell (the null entry) picks a picture (result 2), which
 * the form then hands to the crop screen for the cover (result 3).
 */
class CoverItemClickListener implements AdapterView.OnItemClickListener {

    private final MeBadyDetailFragment fragment;

    CoverItemClickListener(MeBadyDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.isAdded() && parent.getItemAtPosition(position) == null) {
            ChoosePhotoActivity.start(fragment, 2, false);
        }
    }
}
