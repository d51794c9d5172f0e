/*
 * Checks the customer-service hub and the screens it opens. page() takes the URL a WebView last
 * loaded from its Robolectric shadow, fetches it and returns the URL, a space and the body. A test
 * can thus check both the address and that an HTML page is served there. Each page's contact
 * button and the about screen's back button must lead back to the hub.
 */
package com.jalneria.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.jalneria.AppTestBase;
import com.jalneria.R;
import com.jalneria.activity.*;
import com.jalneria.download.Config;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.junit.Test;

/** The customer-service hub and its pages, about, share and user involvement. */
public class ServiceTest extends AppTestBase {

	/** The page a WebView was told to load, as the stand-in server serves it. */
	static String page(Activity a, int webView) throws Exception {
		String url = shadowOf((WebView) a.findViewById(webView)).getLastLoadedUrl();
		try (InputStream in = new URL(url).openStream()) {
			// The \A delimiter matches only at the start of input, so next() returns the whole
			// stream as one token.
			return url + " " + new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
	}

	@Test
	public void hubOpensPagesAndAbout() throws Exception {
		int[] rows = { R.id.layout_profile_instructions, R.id.layout_profile_feedback, R.id.layout_profile_helpdesk };
		String[] urls = { Config.instructionsUrl, Config.feedbackUrl, Config.helpdeskUrl };
		// rows and urls are parallel: rows[i] must open IntructionsActivity loading urls[i]; a
		// fresh hub is started each pass because the click finishes it.
		for (int i = 0; i < 3; i++) {
			Activity hub = start(CustomerServiceActivity.class);
			click(hub, rows[i]);
			assertTrue(hub.isFinishing());
			Activity page = follow(hub, IntructionsActivity.class);
			assertTrue(page(page, R.id.instructions_webview).startsWith(urls[i] + " <!DOCTYPE html>"));
			click(page, R.id.instructions_contact_customer_service_button);
			follow(page, CustomerServiceActivity.class);
		}
		Activity hub = start(CustomerServiceActivity.class);
		click(hub, R.id.layout_profile_about);
		Activity about = follow(hub, NewAboutActivity.class);
		assertEquals("Version 1.0   (latest)", text(about, R.id.about_version));
		click(about, R.id.about_back);
		follow(about, CustomerServiceActivity.class);
	}

	@Test
	public void shareLinkOnFacebookAndCopyIt() {
		Activity hub = start(CustomerServiceActivity.class);
		click(hub, R.id.layout_profile_share);
		Activity share = follow(hub, ShareActivity.class);
		click(share, R.id.share_friend);
		// The last content in the shown list is the one from this click: app name, home URL and
		// logo URL.
		ShareLinkContent shown = ShareDialog.shown.get(ShareDialog.shown.size() - 1);
		assertEquals(Config.appName + " " + Config.homeUrl + " " + Config.logoUrl,
				shown.getContentTitle() + " " + shown.getContentUrl() + " " + shown.getImageUrl());
		click(share, R.id.share_my_code);
		assertEquals("Link copied", lastToast());
		// The copy button puts siteUrl, not homeUrl, on the clipboard.
		assertEquals(Config.siteUrl, ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getText());
	}

	@Test
	public void userInvolvementPage() throws Exception {
		Activity a = start(UserInvolvementActivity.class);
		assertTrue(page(a, R.id.user_involvement_webview).startsWith(Config.userInvolvementUrl + " <!DOCTYPE html>"));
		click(a, R.id.user_involvement_back_button);
		assertTrue(a.isFinishing());
	}
}
