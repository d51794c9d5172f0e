/*
 * Click listener that closes the owning NoticeActivity with finish on any click.
 */
package com.jalneria.activity;

import android.view.View;

final class NoticeBackListener implements View.OnClickListener {
	final NoticeActivity activity;

	NoticeBackListener(NoticeActivity noticeActivity) {
		activity = noticeActivity;
	}

	public final void onClick(View view) {
		activity.finish();
	}
}
