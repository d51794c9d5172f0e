package com.jalneria.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 相册按钮监听器
 * 
 */
final class ChoosePhotoClickListener implements View.OnClickListener {

	final MyProfileActivity activity;

	ChoosePhotoClickListener(final MyProfileActivity activity) {
		this.activity = activity;
	}

	/**
	 * Closes the photo dialog and lets the user pick a picture from the gallery; request code 5
	 * marks the pick in the activity's result callback.
	 */
	@Override
	public final void onClick(final View v) {
		activity.photoDialog.dismiss();
		try {
			final Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			activity.startActivityForResult(intent, 5);
		} catch (ActivityNotFoundException e) {
		}
	}
}
