package com.lorvoto.txhui.activity;

import android.os.AsyncTask;

/**
 * Reads NoticeSearchActivity's province and city lists (the app's area file) off the main thread,
 * then shows their choices ("不限" until one is picked) in the province and city fields.
 */
class SearchOptionsTask extends AsyncTask<Void, Void, Void> {

    private final NoticeSearchActivity activity;

    SearchOptionsTask(NoticeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        activity.provinceOptions.getDatas();
        activity.cityOptions.getDatas();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (activity.isFinishing()) {
            return;
        }
        activity.provinceText.setText(activity.provinceOptions.getSelectedText());
        activity.cityText.setText(activity.cityOptions.getSelectedText());
    }
}
