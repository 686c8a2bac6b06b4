package com.quanenix.social;

import com.quanenix.social.model.UserInfo;

/**
 * A SocialListener that hears every outcome in one place: handleSocialResponse gets the result
 * text of a success (a share's confirmation, a sign-in's nickname) or the error of a failure;
 * a cancel brings neither. A sign-in caller that needs the account overrides onSuccess.
 */
public abstract class SocialCallback implements SocialListener {

	public abstract void handleSocialResponse(String result, Exception e);

	@Override
	public void onSuccess(UserInfo user) {
		handleSocialResponse(user.nickname, null);
	}

	@Override
	public void onFailure(Exception e) {
		handleSocialResponse(null, e);
	}

	@Override
	public void onCancel() {
		handleSocialResponse(null, null);
	}
}
