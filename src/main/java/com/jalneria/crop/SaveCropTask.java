package com.jalneria.crop;

import android.app.Activity;
import android.content.Intent;

/**
 * Saves the crop as a JPEG and ends the crop screen with its path under "path".
 */
final class SaveCropTask implements Runnable
{

	private final CropHelper helper;

	SaveCropTask(CropHelper helper)
	{
		this.helper = helper;
	}

	public void run()
	{
		Activity activity = (Activity) helper.cropView.getContext();
		String path = CropHelper.saveBitmapToFile(helper.getCroppedBitmap());
		if (path == null) {
			activity.setResult(Activity.RESULT_CANCELED);
		} else {
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra("path", path));
		}
		activity.finish();
	}
}
