package com.jalneria.activity;

final class LoginResultCallback implements com.facebook.r {
	final MyProfileLoginActivity profileActivity;

	LoginResultCallback(MyProfileLoginActivity profileActivity) {
		this.profileActivity = profileActivity;
	}

	@Override
	public final void a(Object arg0) {
		com.facebook.login.ae result = (com.facebook.login.ae) arg0;
		profileActivity.requestUserInfo(result.a());
	}
}
