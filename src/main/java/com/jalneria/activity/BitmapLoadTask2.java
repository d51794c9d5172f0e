/*
 * Loads a bitmap on a background thread by passing the first parameter, cast to String, to the
 * start activity's loadBitmap. Any exception is printed and gives a null result.
 */
package com.jalneria.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

final class BitmapLoadTask2 extends AsyncTask {
	final NewStartActivity activity;

	BitmapLoadTask2(NewStartActivity startActivity) {
		this.activity = startActivity;
	}

	private Bitmap loadBitmap(String... urls) {
		try {
			return this.activity.loadBitmap(urls[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadBitmap((String) params[0]);
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
	}
}
