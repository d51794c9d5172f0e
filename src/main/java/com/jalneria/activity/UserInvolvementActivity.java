/*
 * Loads Config.userInvolvementUrl into a WebView that has its own client, and wires the back
 * button to a listener that is given this activity.
 */
package com.jalneria.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.jalneria.R;
import com.jalneria.download.Config;

/**
 * 用户参与: shows the user-involvement page.
 */
public class UserInvolvementActivity extends Activity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_involvement);
		webView = (WebView) findViewById(R.id.user_involvement_webview);
		webView.setWebViewClient(new UserInvolvementWebViewClient(this));
		// This is a full address, built from baseUrl when Config is initialized.
		webView.loadUrl(Config.userInvolvementUrl);
		findViewById(R.id.user_involvement_back_button).setOnClickListener(new UserInvolvementClickListener(this));
	}
}
