package com.lorvoto.txhui.activity;

import android.os.Bundle;

import com.lorvoto.txhui.session.SessionManager;

/**
 * The splash screen's timer: runs once a second until countdownSeconds is used up, then leaves
 * for the guide on a first run, for MainActivity when the silent login has brought the user back,
 * else for ChooseRuleActivity (register, log in or look around), handing on the version the
 * update check found (extra:version, which MainActivity offers instead of asking again).
 */
class SplashJumpTask implements Runnable {
    private final SplashActivity activity;

    SplashJumpTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        activity.countdownSeconds--;
        if (activity.countdownSeconds > 0) {
            activity.timerHandler.postDelayed(this, 1000);
            return;
        }
        Bundle extras = new Bundle();
        if (activity.updateInfo != null) {
            extras.putParcelable("extra:version", activity.updateInfo);
        }
        if (SessionManager.getInstance().isShowGuide()) {
            activity.openActivity(GuideActivity.class, extras);
        } else if (activity.currentUser != null) {
            activity.openActivity(MainActivity.class, extras);
        } else {
            activity.openActivity(ChooseRuleActivity.class, extras);
        }
        activity.finish();
    }
}
