package com.lorvoto.txhui.activity;

import com.lorvoto.txhui.R;

/**
 * Posted once TopicDetailActivity's content is bound and shown: scrolls it back to the top, where
 * filling the lists below may have moved it, so the notice is seen from its cover down.
 */
class ShowDetailRunnable implements Runnable {

    private final TopicDetailActivity activity;

    ShowDetailRunnable(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.findViewById(R.id.layout_content).scrollTo(0, 0);
        }
    }
}
