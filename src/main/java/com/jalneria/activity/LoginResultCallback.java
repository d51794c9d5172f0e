/*
 * On a successful Facebook login, takes the access token from the login result and passes it to
 * the profile activity's requestUserInfo to go on with the login.
 */
package com.jalneria.activity;

final class LoginResultCallback implements com.facebook.FacebookCallback {
	final MyProfileLoginActivity profileActivity;

	LoginResultCallback(MyProfileLoginActivity profileActivity) {
		this.profileActivity = profileActivity;
	}

	@Override
	public final void onSuccess(Object result) {
		// The cast requires this callback to be registered where results are LoginResult objects.
		com.facebook.login.LoginResult loginResult = (com.facebook.login.LoginResult) result;
		profileActivity.requestUserInfo(loginResult.getAccessToken());
	}
}
