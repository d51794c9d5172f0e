/*
 * Stand-in for the Facebook SDK (not part of the app): GraphRequest. The "me" request answers,
 * on the main thread, the asked fields id, name and picture of the signed-in test account.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

public class GraphRequest {

	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject object);
	}

	private final AccessToken accessToken;
	private final GraphJSONObjectCallback callback;
	private Bundle parameters = new Bundle();

	private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
		this.accessToken = accessToken;
		this.callback = callback;
	}

	public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
		return new GraphRequest(accessToken, callback);
	}

	public void setParameters(Bundle parameters) {
		this.parameters = parameters;
	}

	public void executeAsync() {
		final JSONObject me = me();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.onCompleted(me);
			}
		});
	}

	/** The account the token belongs to, with the fields asked for; null for an unknown token. */
	private JSONObject me() {
		TestAccount account = TestAccount.current();
		if (account == null || accessToken == null || !account.id.equals(accessToken.getUserId())) {
			return null;
		}
		String fields = parameters.getString("fields", "id,name");
		List<String> asked = Arrays.asList(fields.split(","));
		try {
			JSONObject me = new JSONObject();
			if (asked.contains("id")) {
				me.put("id", account.id);
			}
			if (asked.contains("name")) {
				me.put("name", account.name);
			}
			if (asked.contains("picture")) {
				me.put("picture", new JSONObject().put("data", new JSONObject().put("url", account.pictureUrl)));
			}
			return me;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
