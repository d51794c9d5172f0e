/*
 * Closes the activity's photo dialog on any click, whatever view the listener is attached to.
 */
package com.jalneria.activity;

import android.view.View;

/**
 * 隐藏相册选取对话框句柄
 * 
 */
final class DismissClickListener implements View.OnClickListener {

	final MyProfileActivity activity;

	DismissClickListener(final MyProfileActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final View v) {
		activity.photoDialog.dismiss();
	}
}
