package com.lorvoto.txhui.activity;

import com.lorvoto.txhui.app.App;
import com.lorvoto.txhui.bean.User;
import com.quanenix.lib.activity.ActivityNavigator;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;

/**
 * The answer of the splash screen's silent login: the user the server gives back is logged in
 * again (the splash then leaves for MainActivity) and every screen hears that the user changed
 * (event 3). A failed login leaves the user logged out.
 */
class SplashLoginListener implements ResponseListener {
    private final SplashActivity activity;

    SplashLoginListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Request request, Response response) {
        if (response.isSuccess() && response.data instanceof User) {
            activity.currentUser = (User) response.data;
            App.getInstance().setUser(activity.currentUser);
            ActivityNavigator.sendEvent(activity, 3, null);
        }
    }
}
