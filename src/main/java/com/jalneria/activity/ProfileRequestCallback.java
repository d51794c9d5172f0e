/*
 * Receives the Facebook Graph user JSON and reads the profile fields from it. Only the name and
 * the id are passed on to the profile activity's facebookLogin. A null response ends the flow with
 * no login.
 */
package com.jalneria.activity;

import org.json.JSONObject;

final class ProfileRequestCallback implements com.facebook.GraphRequest.GraphJSONObjectCallback {
	final MyProfileLoginActivity profileActivity;

	ProfileRequestCallback(MyProfileLoginActivity profileActivity) {
		this.profileActivity = profileActivity;
	}

	@Override
	public final void onCompleted(JSONObject data) {
		// A null response means the request produced no user object, so no login takes place.
		if (data == null)
			return;

		String id = data.optString("id");
		String name = data.optString("name");
		String gender = data.optString("gender");
		String email = data.optString("email");
		// Unlike the flat optString reads, this chain needs both the "picture" and the "data"
		// objects to be present.
		String avatarUrl = data.optJSONObject("picture").optJSONObject("data").optString("url");
		String locale = data.optString("locale");
		MyProfileLoginActivity.facebookLogin(profileActivity, name, id);
	}
}
