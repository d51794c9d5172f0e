package com.jalneria.crop;

/**
 * Shows the helper's source bitmap in the crop view with the default frame, and makes that frame
 * the one getCroppedBitmap cuts.
 */
final class SetBitmapTask implements Runnable
{

	private final CropHelper helper;

	SetBitmapTask(CropHelper helper)
	{
		this.helper = helper;
	}

	public void run()
	{
		helper.handler.post(new Runnable() {
			public void run()
			{
				helper.cropView.initCrop(helper.sourceBitmap);
				helper.cropRect = helper.cropView.cropRects.get(0);
			}
		});
	}
}
