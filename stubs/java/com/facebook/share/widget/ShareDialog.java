/*
 * Stand-in for the Facebook SDK (not part of the app): ShareDialog. It shows links only, and keeps
 * what it was asked to show (shown) so that a test or a run can read it.
 */
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.ShareLinkContent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ShareDialog {
	public static final List<ShareLinkContent> shown = new CopyOnWriteArrayList<ShareLinkContent>();
	private final Activity activity;

	public ShareDialog(Activity activity) {
		this.activity = activity;
	}

	public static boolean canShow(Class<?> contentType) {
		return contentType == ShareLinkContent.class;
	}

	public void show(ShareLinkContent content) {
		if (!activity.isFinishing()) {
			shown.add(content);
		}
	}
}
