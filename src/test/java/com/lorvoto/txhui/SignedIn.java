package com.lorvoto.txhui;

import com.google.gson.Gson;
import com.lorvoto.txhui.app.TPApplication;
import com.lorvoto.txhui.mvp.model.entity.User;
import com.lorvoto.txhui.utils.IntentUtil;
import com.lorvoto.txhui.utils.perference.PreferenceHelper;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;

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

    /**
     * A rule (@Rule) for a class whose tests all run signed in: before each test it forgets the requests the server
     * had and signs in as the user; after it, it signs out as the app does, since the user is kept in preferences that
     * outlive the test's application.
     */
    public static TestRule eachTest(ApiServer server, String userJson) {
        return new ExternalResource() {
            @Override
            protected void before() {
                server.requests().clear();
                as(userJson);
            }

            @Override
            protected void after() {
                TPApplication.Companion.clearUserData();
            }
        };
    }
}
