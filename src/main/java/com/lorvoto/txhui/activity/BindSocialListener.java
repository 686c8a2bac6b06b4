package com.lorvoto.txhui.activity;

import com.quanenix.lib.activity.ActivityNavigator;
import com.quanenix.lib.utils.ToastUtils;
import com.quanenix.social.SocialListener;
import com.quanenix.social.SocialLogin;
import com.quanenix.social.model.UserInfo;

/**
 * The end of binding a social account on EditProfileActivity: the screen stops waiting, and the
 * account found is logged in by token while the user is logged in, which binds it (request 6;
 * its answer keeps the account's portrait and nickname, and the pair regionId/regionName, given
 * here like LoginAccountFragment's loginType/loginName: the platform and the account's name).
 * A failure is shown; a cancel changes nothing.
 */
class BindSocialListener implements SocialListener {
    private final EditProfileActivity activity;

    BindSocialListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserInfo user) {
        ActivityNavigator.setFlag(activity, false, EditProfileActivity.class);
        int platform = SocialLogin.getPlatform();
        activity.portraitUrl = user.photoUrl;
        activity.nicknameText = user.nickname;
        activity.regionId = platform;
        activity.regionName = user.nickname;
        activity.apiRequest.addRequestCode(6);
        activity.apiRequest.loginByToken(user.openId, platform, user.nickname, user.photoUrl);
    }

    @Override
    public void onFailure(Exception e) {
        ActivityNavigator.setFlag(activity, false, EditProfileActivity.class);
        ToastUtils.show(activity, e.getMessage());
    }

    @Override
    public void onCancel() {
        ActivityNavigator.setFlag(activity, false, EditProfileActivity.class);
    }
}
