package com.lorvoto.txhui.activity;

import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;
import com.quanenix.lib.utils.UpdateManager;

/** Keeps the latest version the splash screen's update check found, for the screen it leaves for. */
class VersionCheckListener implements ResponseListener {
    private final SplashActivity activity;

    VersionCheckListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Request request, Response response) {
        if (response.isSuccess() && response.data instanceof UpdateManager.Version) {
            activity.updateInfo = (UpdateManager.Version) response.data;
        }
    }
}
