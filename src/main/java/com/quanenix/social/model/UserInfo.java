package com.quanenix.social.model;

/**
 * The social account a sign-in found: its id on the platform (open id, uid), nickname and
 * portrait address.
 */
public class UserInfo {
	public final String openId;
	public final String nickname;
	public final String photoUrl;

	public UserInfo(String openId, String nickname, String photoUrl) {
		this.openId = openId;
		this.nickname = nickname;
		this.photoUrl = photoUrl;
	}
}
