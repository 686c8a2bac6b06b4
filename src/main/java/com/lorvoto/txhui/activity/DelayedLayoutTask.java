package com.lorvoto.txhui.activity;

/**
 * Posted once a star's detail has been shown: builds the experience and works pages under the
 * profile, which take their first lists from that detail.
 */
class DelayedLayoutTask implements Runnable {

    private final StarDetailActivity activity;

    DelayedLayoutTask(StarDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            StarDetailActivity.setupPages(activity);
        }
    }
}
