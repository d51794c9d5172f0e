package com.jalneria.crop;

/**
 * A setDisplayBitmap call made before the view was laid out, run from onLayout.
 */
final class PendingBitmapSet implements Runnable
{

	private final ImageViewTouchBase view;
	private final DisplayBitmap displayBitmap;
	private final boolean reset;

	PendingBitmapSet(ImageViewTouchBase view, DisplayBitmap displayBitmap, boolean reset)
	{
		this.view = view;
		this.displayBitmap = displayBitmap;
		this.reset = reset;
	}

	public void run()
	{
		view.setDisplayBitmap(displayBitmap, reset);
	}
}
