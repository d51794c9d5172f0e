/*
 * Loads one of three Config pages into a WebView, chosen by the isFlag extra, and wires the back
 * and contact buttons to one shared listener. The WebView gets its own client, which is given this
 * activity.
 */
package com.jalneria.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.jalneria.R;
import com.jalneria.download.Config;

/**
 * Shows one customer-service page: isFlag 0 instructions, 1 feedback, 2 helpdesk.
 */
public class IntructionsActivity extends Activity {

	private WebView webView;
	private View.OnClickListener clickListener = new InstructionsClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.instructions);
		// A missing extra gives 0. Any value other than 1 or 2, such as 5, also keeps the
		// instructions page.
		int isFlag = getIntent().getIntExtra("isFlag", 0);
		String url = Config.instructionsUrl;
		if (isFlag == 1) {
			url = Config.feedbackUrl;
		} else if (isFlag == 2) {
			url = Config.helpdeskUrl;
		}
		webView = (WebView) findViewById(R.id.instructions_webview);
		webView.setWebViewClient(new InstructionsWebViewClient(this));
		webView.loadUrl(url);
		// Both buttons share the one listener built when the field was initialized.
		findViewById(R.id.instructions_back_button).setOnClickListener(clickListener);
		findViewById(R.id.instructions_contact_customer_service_button).setOnClickListener(clickListener);
	}
}
