package com.lorvoto.txhui.activity.fragment;

import android.os.AsyncTask;

/**
 * Reads the child form's province and city choices (the app's area asset) off the main thread,
 * so their drop-downs open at once.
 */
class InitDataTask extends AsyncTask<Void, Void, Void> {

    private final MeBadyDetailFragment fragment;

    /** The second argument carries nothing (the form passes 0). */
    InitDataTask(MeBadyDetailFragment fragment, byte unused) {
        this.fragment = fragment;
    }

    /** Starts the reading. */
    void start(Void... params) {
        execute(params);
    }

    @Override
    protected Void doInBackground(Void... params) {
        fragment.provinceSource.getDatas();
        fragment.citySource.getDatas();
        return null;
    }
}
