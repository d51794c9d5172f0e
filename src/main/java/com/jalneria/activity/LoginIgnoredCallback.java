package com.jalneria.activity;

final class LoginIgnoredCallback implements com.facebook.r {
	final MyProfileLoginActivity profileActivity;

	LoginIgnoredCallback(MyProfileLoginActivity profileActivity) {
		this.profileActivity = profileActivity;
	}

	@Override
	public final void a(Object arg0) {

	}
}
