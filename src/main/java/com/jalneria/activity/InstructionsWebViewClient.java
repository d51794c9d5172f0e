/*
 * WebView client for the instructions page; the page start and finish callbacks only pass through
 * to the base class.
 */
package com.jalneria.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class InstructionsWebViewClient extends WebViewClient {
	final IntructionsActivity activity;

	InstructionsWebViewClient(IntructionsActivity intructionsActivity) {
		this.activity = intructionsActivity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
