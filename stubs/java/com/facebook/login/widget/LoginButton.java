/*
 * Stand-in for the Facebook SDK (not part of the app): LoginButton, a button that signs in through
 * LoginManager and reports to the callback registered with it.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.List;

public class LoginButton extends Button {
	private List<String> permissions = Arrays.asList("public_profile");
	private CallbackManager callbackManager;

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Log in with Facebook");
		setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (callbackManager != null) {
					LoginManager.getInstance().logIn(permissions, callbackManager);
				}
			}
		});
	}

	public void setReadPermissions(String... permissions) {
		this.permissions = Arrays.asList(permissions);
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		this.callbackManager = callbackManager;
		LoginManager.getInstance().registerCallback(callbackManager, callback);
	}
}
