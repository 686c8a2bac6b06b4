package com.lorvoto.txhui.activity.fragment;

import com.lorvoto.txhui.activity.LoginActivity;
import com.lorvoto.txhui.session.SessionManager;
import com.quanenix.lib.activity.ActivityNavigator;
import com.quanenix.lib.utils.ToastUtils;
import com.quanenix.social.SocialCallback;
import com.quanenix.social.SocialLogin;
import com.quanenix.social.model.UserInfo;

/**
 * The end of a social sign-in started on LoginAccountFragment: the login screen stops waiting;
 * the account found logs in to the server by its token (request code = the platform, 1-3, whose
 * answer the fragment keeps with the account's portrait and nickname and the platform and name
 * as the login type); the token is kept for the silent login at the next start. A failure is
 * shown; a cancel changes nothing.
 */
class SocialLoginCallback extends SocialCallback {
    private final LoginAccountFragment fragment;

    SocialLoginCallback(LoginAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(UserInfo user) {
        if (!fragment.isAdded()) {
            return;
        }
        ActivityNavigator.setFlag(fragment.getActivity(), false, LoginActivity.class);
        int platform = SocialLogin.getPlatform();
        fragment.loginType = platform;
        fragment.loginName = user.nickname;
        fragment.portrait = user.photoUrl;
        fragment.nickname = user.nickname;
        SessionManager.getInstance().setToken(user.openId);
        fragment.loader.addRequestCode(platform);
        fragment.loader.loginByToken(user.openId, platform, user.nickname, user.photoUrl);
    }

    /** A failure (e, shown) or a cancel (neither result nor e). */
    @Override
    public void handleSocialResponse(String result, Exception e) {
        if (!fragment.isAdded()) {
            return;
        }
        ActivityNavigator.setFlag(fragment.getActivity(), false, LoginActivity.class);
        if (e != null) {
            ToastUtils.show(fragment.getActivity(), e.getMessage());
        }
    }
}
