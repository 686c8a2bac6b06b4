package com.lorvoto.txhui;

import com.google.gson.Gson;
import com.lorvoto.txhui.app.TPApplication;
import com.lorvoto.txhui.mvp.model.entity.User;
import com.lorvoto.txhui.utils.IntentUtil;
import com.lorvoto.txhui.utils.perference.PreferenceHelper;

/**
 * Test fixture: a signed-in user, kept as LoginActivity.showLogin keeps one after a login (the token in the
 * preferences, the user in TPApplication). The preferences outlive a test: a test needing nobody signed in calls
 * TPApplication.clearUserData().
 */
public final class SignedIn {

    private SignedIn() {
    }

    /** Signs in as the user the JSON describes (as the API sends it), with a token made from its id. */
    public static User as(String userJson) {
        User user = new Gson().fromJson(userJson, User.class);
        TPApplication app = TPApplication.Companion.getInstance();
        PreferenceHelper.getInstance(app).put(IntentUtil.getTokenKey(), "token-" + user.getId());
        app.setMainUser(user);
        return user;
    }
}
