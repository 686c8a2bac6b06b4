package com.lorvoto.txhui.activity;

import android.os.AsyncTask;

/**
 * Reads the child-star search's province and city lists (the app's area asset) off the main
 * thread, then shows their first choice ("不限") in the province and city fields.
 */
class LoadOptionsTask extends AsyncTask<Void, Void, Void> {

    private final ChildStarSearchActivity activity;

    LoadOptionsTask(ChildStarSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        activity.provinceProvider.getDatas();
        activity.cityProvider.getDatas();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (!activity.isFinishing()) {
            activity.provinceText.setText(activity.provinceProvider.getSelectedText());
            activity.cityText.setText(activity.cityProvider.getSelectedText());
        }
    }
}
