package com.jalneria.activity;

final class LoginResultCallback implements com.facebook.FacebookCallback {
	final MyProfileLoginActivity profileActivity;

	LoginResultCallback(MyProfileLoginActivity profileActivity) {
		this.profileActivity = profileActivity;
	}

	@Override
	public final void onSuccess(Object arg0) {
		com.facebook.login.LoginResult result = (com.facebook.login.LoginResult) arg0;
		profileActivity.requestUserInfo(result.getAccessToken());
	}
}
