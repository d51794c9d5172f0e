/*
 * Loads one bitmap in the background through the register activity's loadBitmap, taking the first
 * string passed to execute as its source. onPostExecute only defers to the superclass, so this
 * task does nothing with the loaded bitmap.
 */
package com.jalneria.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

final class BitmapLoadTask extends AsyncTask {
	final MyprofileRegisterActivity	activity;

	private BitmapLoadTask(MyprofileRegisterActivity registerActivity)
	{
		super();
		activity = registerActivity;
	}

	BitmapLoadTask(MyprofileRegisterActivity registerActivity, byte unused)
	{
		this(registerActivity);
	}

	private Bitmap loadBitmap(String[] urls)
	{
		// Any exception from the load is printed and null is returned, so the task itself never
		// fails.
		Bitmap bitmap = null;
		try {
			bitmap = activity.loadBitmap(urls[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	protected final Object doInBackground(Object[] params)
	{
		return loadBitmap((String[]) params);
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		super.onPostExecute(result);
	}
}
