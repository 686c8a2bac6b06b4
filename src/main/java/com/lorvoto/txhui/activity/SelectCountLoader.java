package com.lorvoto.txhui.activity;

import android.os.AsyncTask;

/**
 * Reads the search form's job (city) and region (province) choices, the app's area asset, off
 * the main thread, so their drop-downs open at once.
 */
class SelectCountLoader extends AsyncTask<Void, Void, Void> {

    private final SearchActivity activity;

    SelectCountLoader(SearchActivity activity) {
        this.activity = activity;
    }

    /** Starts the loading. */
    void executeTask(Void... params) {
        execute(params);
    }

    @Override
    protected Void doInBackground(Void... params) {
        activity.categoryFilter.getDatas();
        activity.keywordFilter.getDatas();
        return null;
    }
}
