package com.jalneria.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Turns the helper's source bitmap by degrees and shows it again with a new default frame.
 */
final class RotateCropTask implements Runnable
{

	private final CropHelper helper;
	private final float degrees;

	RotateCropTask(CropHelper helper, float degrees)
	{
		this.helper = helper;
		this.degrees = degrees;
	}

	public void run()
	{
		Bitmap source = helper.sourceBitmap;
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		final Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
		helper.sourceBitmap = rotated;
		helper.handler.post(new Runnable() {
			public void run()
			{
				helper.cropView.initCrop(rotated);
				helper.cropRect = helper.cropView.cropRects.get(0);
			}
		});
	}
}
