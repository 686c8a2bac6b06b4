package com.lorvoto.txhui.activity;

import android.os.AsyncTask;

/**
 * Reads ReleaseQuickNoticeActivity's province and city lists off the main thread (they come from
 * an asset on first use), then shows the chosen province and city in their fields: at the start
 * the first entries ("不限"), after a city is picked that city.
 */
class RefreshTask extends AsyncTask<Void, Void, Void> {
    private final ReleaseQuickNoticeActivity activity;

    RefreshTask(ReleaseQuickNoticeActivity activity) {
        this.activity = activity;
    }

    final void executeTask(Void... params) {
        execute(params);
    }

    @Override
    protected Void doInBackground(Void... params) {
        activity.provinceSource.getDatas();
        activity.citySource.getDatas();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (!activity.isFinishing()) {
            activity.provinceView.setText(activity.provinceSource.getSelectedText());
            activity.cityView.setText(activity.citySource.getSelectedText());
        }
    }
}
