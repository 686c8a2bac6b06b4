package com.quanenix.lib.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.quanenix.lib.app.BaseApplication;

/**
 * What the base screens share: once their content is set up, an activity is put on the
 * application's activity stack (so findActivity finds it) and every screen is registered with
 * ActivityNavigator to get its events; destroy undoes both. It also holds the screen's loading
 * indicator, shown while requests made for that screen run.
 */
public final class ActivityDelegate {
    private final Activity activity;
    private final Fragment fragment;
    private final ResultCallback callback;
    private boolean registered;
    private ProgressDialog loadingDialog;
    private int loadingCount;

    public ActivityDelegate(Activity activity, ResultCallback callback) {
        this.activity = activity;
        this.fragment = null;
        this.callback = callback;
    }

    public ActivityDelegate(Fragment fragment, FragmentResultCallback callback) {
        this.activity = null;
        this.fragment = fragment;
        this.callback = callback;
    }

    /** Runs after each setContentView; only the first call registers. */
    public void setup() {
        if (registered) {
            return;
        }
        registered = true;
        ActivityNavigator.register(this);
        if (activity != null && activity.getApplication() instanceof BaseApplication) {
            ((BaseApplication) activity.getApplication()).pushActivity(activity);
        }
    }

    /** The screen is in front again: a loading indicator hidden by pause shows again. */
    public void resume() {
        if (loadingCount > 0 && loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /** The screen leaves the front: its loading indicator hides until resume. */
    public void pause() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    public void destroy() {
        ActivityNavigator.unregister(this);
        if (activity != null && activity.getApplication() instanceof BaseApplication) {
            ((BaseApplication) activity.getApplication()).removeActivity(activity);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        loadingCount = 0;
        registered = false;
    }

    /** The activity this delegate serves: its own, or the host of its fragment. */
    Activity getActivity() {
        return activity != null ? activity : fragment.getActivity();
    }

    boolean isActivity() {
        return activity != null;
    }

    void deliver(int event, Bundle data) {
        if (fragment != null && !fragment.isAdded()) {
            return;
        }
        callback.onResult(event, data);
    }

    /** One more request runs for this screen; the first shows the indicator. */
    void showLoading() {
        loadingCount++;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(activity);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /** One request less; with none left the indicator goes. */
    void requestDone() {
        if (loadingCount > 0) {
            loadingCount--;
        }
        if (loadingCount == 0) {
            hideLoading();
        }
    }

    /** Hides the indicator now, whatever still runs. */
    void hideLoading() {
        loadingCount = 0;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
