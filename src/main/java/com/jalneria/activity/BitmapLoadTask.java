package com.jalneria.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Raw AsyncTask. Callers must pass a String array whose first element is the bitmap source.
 */
final class BitmapLoadTask extends AsyncTask {
	final MyprofileRegisterActivity	activity;

	private BitmapLoadTask(MyprofileRegisterActivity myprofileregisteractivity)
	{
		super();
		activity = myprofileregisteractivity;
	}

	BitmapLoadTask(MyprofileRegisterActivity myprofileregisteractivity, byte byte0)
	{
		this(myprofileregisteractivity);
	}

	private Bitmap loadBitmap(String[] astring)
	{
		// An exception during the load is logged and null is returned.
		Bitmap bitmap = null;
		try {
			bitmap = activity.loadBitmap(astring[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	protected final Object doInBackground(Object[] aobj)
	{
		return loadBitmap((String[]) aobj);
	}

	@Override
	protected final void onPostExecute(Object obj)
	{
		super.onPostExecute((Bitmap) obj);
	}
}
