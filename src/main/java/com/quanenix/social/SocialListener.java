package com.quanenix.social;

import com.quanenix.social.model.UserInfo;

/**
 * Hears how a social sign-in ended: the account found, the failure, or the user's cancel. Each
 * sign-in ends once.
 */
public interface SocialListener {
	void onSuccess(UserInfo user);

	void onFailure(Exception e);

	void onCancel();
}
