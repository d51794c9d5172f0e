/*
 * Stand-in for the Facebook SDK (not part of the app): LoginManager. Signing in answers at once,
 * as the Facebook screen would through its activity result: the test account if one is set
 * (com.facebook.TestAccount), a cancel otherwise.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.TestAccount;

import java.util.Collection;

public class LoginManager {
	/** The request code a sign-in's result comes back under. */
	public static final int REQUEST_CODE = 64206;
	private static final LoginManager instance = new LoginManager();

	public static LoginManager getInstance() {
		return instance;
	}

	public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
		callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.Callback() {
			public void onActivityResult(int resultCode, Intent data) {
				if (resultCode == Activity.RESULT_OK && data != null) {
					callback.onSuccess(new LoginResult(new AccessToken(data.getStringExtra("token"), data
							.getStringExtra("userId"))));
				} else {
					callback.onCancel();
				}
			}
		});
	}

	/** Signs in with the given permissions; the result goes to the callback manager. */
	public void logIn(Collection<String> permissions, CallbackManager callbackManager) {
		TestAccount account = TestAccount.current();
		if (account == null) {
			callbackManager.onActivityResult(REQUEST_CODE, Activity.RESULT_CANCELED, null);
			return;
		}
		Intent data = new Intent();
		data.putExtra("token", "token-" + account.id + "-" + permissions.hashCode());
		data.putExtra("userId", account.id);
		callbackManager.onActivityResult(REQUEST_CODE, Activity.RESULT_OK, data);
	}
}
