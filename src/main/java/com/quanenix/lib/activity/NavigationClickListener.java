package com.quanenix.lib.activity;

import android.app.Activity;
import android.view.View;

/**
 * The toolbar's navigation button: closes the screen, as actionFinish does.
 */
class NavigationClickListener implements View.OnClickListener {
    private final Activity activity;

    NavigationClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
