/*
 * Facebook login callback whose success handler does nothing, so a login reported through it
 * starts no follow-up step.
 */
package com.jalneria.activity;

final class LoginIgnoredCallback implements com.facebook.FacebookCallback {
	final MyProfileLoginActivity profileActivity;

	LoginIgnoredCallback(MyProfileLoginActivity profileActivity) {
		this.profileActivity = profileActivity;
	}

	@Override
	public final void onSuccess(Object result) {

	}
}
