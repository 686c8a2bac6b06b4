package com.lorvoto.txhui;

import com.google.gson.Gson;
import com.lorvoto.txhui.app.TPApplication;
import com.lorvoto.txhui.mvp.model.entity.User;
import com.lorvoto.txhui.utils.IntentUtil;
import com.lorvoto.txhui.utils.perference.PreferenceHelper;

/** Test fixture: a signed-in user, kept as LoginActivity.showLogin keeps it after a login (token and user). */
public final class SignedIn {

    private SignedIn() {
    }

    /** Signs in the user with this id and nickname; returns that user. */
    public static User as(int id, String nickname) {
        TPApplication app = TPApplication.Companion.getInstance();
        User user = new Gson().fromJson("{\"id\":" + id + ",\"nickname\":\"" + nickname + "\",\"phone\":\"13800138000\"}", User.class);
        PreferenceHelper.getInstance(app).put(IntentUtil.getTokenKey(), "tk-" + id);
        app.setUser(user);
        return user;
    }
}
