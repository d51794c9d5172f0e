/*
 * Loads a bitmap in the background by passing the first string argument to the profile activity's
 * loadBitmap. onPostExecute only calls through to AsyncTask and does not use the result.
 */
package com.jalneria.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

final class AvatarLoadTask extends AsyncTask {
	final MyProfileLoginActivity	profileActivity;

	private AvatarLoadTask(MyProfileLoginActivity profileActivity) {
		this.profileActivity = profileActivity;
	}

	AvatarLoadTask(MyProfileLoginActivity profileActivity, byte unused) {
		this(profileActivity);
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadAvatar((String[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
	}

	private Bitmap loadAvatar(String... urls) {
		try {
			// Only the first URL is used. An empty array or a loadBitmap failure is caught below
			// and gives a null result.
			return profileActivity.loadBitmap(urls[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
