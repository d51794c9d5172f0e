package com.jalneria.activity;

import org.json.JSONObject;

final class ProfileRequestCallback implements com.facebook.am {
	final MyProfileLoginActivity profileActivity;

	ProfileRequestCallback(MyProfileLoginActivity profileActivity) {
		this.profileActivity = profileActivity;
	}

	@Override
	public final void a(JSONObject data) {
		if (data == null)
			return;

		String id = data.optString("id");
		String name = data.optString("name");
		String gender = data.optString("gender");
		String email = data.optString("email");
		String avatarUrl = data.optJSONObject("picture").optJSONObject("data").optString("url");
		String locale = data.optString("locale");
		profileActivity.startUtil(name, id);
	}
}
