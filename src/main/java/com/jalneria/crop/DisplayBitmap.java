package com.jalneria.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * A bitmap with the rotation it is shown at. Width and height are those of the rotated picture.
 */
public class DisplayBitmap
{

	private Bitmap bitmap;
	private int rotation;

	public DisplayBitmap(Bitmap bitmap)
	{
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap()
	{
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap)
	{
		this.bitmap = bitmap;
	}

	public int getRotation()
	{
		return rotation;
	}

	public void setRotation(int rotation)
	{
		this.rotation = rotation;
	}

	private boolean isSideways()
	{
		return (rotation / 90) % 2 != 0;
	}

	public int getWidth()
	{
		if (bitmap == null) {
			return 0;
		}
		return isSideways() ? bitmap.getHeight() : bitmap.getWidth();
	}

	public int getHeight()
	{
		if (bitmap == null) {
			return 0;
		}
		return isSideways() ? bitmap.getWidth() : bitmap.getHeight();
	}

	/**
	 * Turns the bitmap about its centre and moves it back to the origin, so the rotated picture
	 * spans (0, 0, getWidth(), getHeight()).
	 */
	public Matrix getRotateMatrix()
	{
		Matrix matrix = new Matrix();
		if (bitmap != null && rotation != 0) {
			matrix.preTranslate(-bitmap.getWidth() / 2.0f, -bitmap.getHeight() / 2.0f);
			matrix.postRotate(rotation);
			matrix.postTranslate(getWidth() / 2.0f, getHeight() / 2.0f);
		}
		return matrix;
	}
}
