package com.lorvoto.txhui.activity;

import android.os.AsyncTask;

/**
 * Reads ReleaseSeniorNoticeActivity's category and province lists off the main thread (they come
 * from an asset on first use), then shows the chosen entries in their fields: at the start the
 * first ones ("不限"), after a category is picked that category.
 */
class LoadDataTask extends AsyncTask<Void, Void, Void> {
    private final ReleaseSeniorNoticeActivity activity;

    LoadDataTask(ReleaseSeniorNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        activity.typeSource.getDatas();
        activity.provinceSource.getDatas();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (!activity.isFinishing()) {
            activity.categoryText.setText(activity.typeSource.getSelectedText());
            activity.provinceText.setText(activity.provinceSource.getSelectedText());
        }
    }
}
