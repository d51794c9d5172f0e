/*
 * Click listener for the share screen. One id finishes the activity, and one opens
 * CustomerServiceActivity and then finishes. One copies Config.siteUrl through
 * ShareActivity.copyText, and one posts a link through the activity's Facebook share dialog.
 */
package com.jalneria.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.facebook.share.model.ShareLinkContent;
import com.jalneria.download.Config;

final class ShareClickListener implements View.OnClickListener {
	final ShareActivity activity;

	ShareClickListener(ShareActivity shareActivity) {
		activity = shareActivity;
	}

	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.share_friend_download:
			activity.finish();
			break;
		case R.id.share_point:
			activity.startActivity(new Intent(activity,
					CustomerServiceActivity.class));
			activity.finish();
			break;
		case R.id.share_friend:
			// If the dialog cannot show link content, the click does nothing. The link is built
			// from the Config app name, title, home URL and logo URL.
			if (com.facebook.share.widget.ShareDialog.canShow(ShareLinkContent.class)) {
				ShareLinkContent sharecontent = (new ShareLinkContent.Builder())
						.setContentTitle(Config.appName)
						.setContentDescription(
								Config.appTitle)
						.setContentUrl(Uri.parse(Config.homeUrl))
						.setImageUrl(Uri.parse(Config.logoUrl))
						.build();
				activity.shareDialog
						.show(sharecontent);
			}
			break;
		case R.id.share_my_code:
			ShareActivity.copyText(Config.siteUrl, activity.context);
			break;
		}
	}
}
