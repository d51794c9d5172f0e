/*
 * Runs MyProfileActivity.loadBitmap off the main thread on the first path given to execute.
 * onPostExecute only calls the superclass, so the loaded bitmap is not displayed by this task.
 */
package com.jalneria.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * 图片加载任务
 * 
 */
final class BitmapLoadTask3 extends AsyncTask {

	final MyProfileActivity activity;

	BitmapLoadTask3(final MyProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		return loadBitmap((String[]) params);
	}
	
	@Override
    protected final void onPostExecute(final Object result) {
        super.onPostExecute(result);
    }
	
	private Bitmap loadBitmap(final String... paths) {
        Bitmap result = null;
            // Any exception, including one from an empty argument array, is printed, and the
            // result is null.
            try {
                result = activity.loadBitmap(paths[0]);
            } catch (Exception e) {
            	e.printStackTrace();
            }
        return result;
	}
}
