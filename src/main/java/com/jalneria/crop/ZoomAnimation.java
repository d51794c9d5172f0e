package com.jalneria.crop;

/**
 * One step of a 300 ms zoom: zooms to the scale reached by now and posts itself again until the
 * time is up.
 */
final class ZoomAnimation implements Runnable
{

	private static final float DURATION = 300.0f;

	private final ImageViewTouchBase view;
	private final long startTime;
	private final float oldScale;
	private final float incrementPerMs;
	private final float centerX;
	private final float centerY;

	ZoomAnimation(ImageViewTouchBase view, long startTime, float oldScale, float incrementPerMs, float centerX, float centerY)
	{
		this.view = view;
		this.startTime = startTime;
		this.oldScale = oldScale;
		this.incrementPerMs = incrementPerMs;
		this.centerX = centerX;
		this.centerY = centerY;
	}

	public void run()
	{
		float elapsed = Math.min(DURATION, System.currentTimeMillis() - startTime);
		view.zoomAt(oldScale + incrementPerMs * elapsed, centerX, centerY);
		if (elapsed < DURATION) {
			view.handler.post(this);
		}
	}
}
