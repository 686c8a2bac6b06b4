package com.lorvoto.txhui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

/**
 * The cover-photo grid of the notice forms (quick and senior): a tap on the add cell (the grid's
 * null entry) opens the photo picker, whose path comes back to the form under request code 1.
 */
class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    private final Activity activity;

    PhotoItemClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getItemAtPosition(position) == null) {
            ChoosePhotoActivity.startForResult(activity, 1, false);
        }
    }
}
