package com.jalneria.crop;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A square crop frame over a CropImageView. cropRect is in bitmap pixels, drawRect is the same
 * frame in view pixels through matrix.
 */
public class CropRect
{

	// getHit codes: outside, the four edges (combined at corners), inside
	static final int OUTSIDE = 1;
	static final int LEFT = 2;
	static final int RIGHT = 4;
	static final int TOP = 8;
	static final int BOTTOM = 16;
	static final int INSIDE = 32;
	// how far from an edge (view pixels) a touch still takes it
	private static final float EDGE_SLOP = 20.0f;
	private static final float MIN_SIZE = 32.0f;

	public RectF cropRect;
	public Rect drawRect;
	public Matrix matrix = new Matrix();
	public boolean selected;
	public boolean hidden;

	private final CropImageView view;
	private RectF imageRect;
	private CropMode mode = CropMode.None;
	private final Paint dimPaint = new Paint();
	private final Paint framePaint = new Paint();

	public CropRect(CropImageView view)
	{
		this.view = view;
		dimPaint.setColor(0x88000000);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(3.0f);
		framePaint.setAntiAlias(true);
	}

	/**
	 * The matrix is copied, because the view hands out one shared instance.
	 */
	public void setup(Matrix m, Rect imageRect, RectF crop)
	{
		this.matrix = new Matrix(m);
		this.imageRect = new RectF(imageRect);
		this.cropRect = crop;
		this.drawRect = computeLayout();
	}

	public void setMode(CropMode mode)
	{
		if (mode != this.mode) {
			this.mode = mode;
			view.invalidate();
		}
	}

	public void invalidate()
	{
		drawRect = computeLayout();
	}

	private Rect computeLayout()
	{
		RectF r = new RectF(cropRect);
		matrix.mapRect(r);
		return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
	}

	/**
	 * Which part of the frame the view point (x, y) is on.
	 */
	public int getHit(float x, float y)
	{
		Rect r = drawRect;
		boolean inY = y >= r.top - EDGE_SLOP && y < r.bottom + EDGE_SLOP;
		boolean inX = x >= r.left - EDGE_SLOP && x < r.right + EDGE_SLOP;
		int hit = 0;
		if (inY && Math.abs(x - r.left) < EDGE_SLOP) {
			hit |= LEFT;
		}
		if (inY && Math.abs(x - r.right) < EDGE_SLOP) {
			hit |= RIGHT;
		}
		if (inX && Math.abs(y - r.top) < EDGE_SLOP) {
			hit |= TOP;
		}
		if (inX && Math.abs(y - r.bottom) < EDGE_SLOP) {
			hit |= BOTTOM;
		}
		if (hit == 0) {
			hit = r.contains((int) x, (int) y) ? INSIDE : OUTSIDE;
		}
		return hit;
	}

	/**
	 * Moves the frame (hit 32) or resizes it by the edges in hit, for a drag of (dx, dy) view
	 * pixels. The frame stays square and inside the picture.
	 */
	public void handleMotion(int hit, float dx, float dy)
	{
		if (hit == OUTSIDE) {
			return;
		}
		float[] delta = { dx, dy };
		Matrix inverse = new Matrix();
		matrix.invert(inverse);
		inverse.mapVectors(delta);
		if (hit == INSIDE) {
			cropRect.offset(delta[0], delta[1]);
		} else {
			float growX = (hit & LEFT) != 0 ? -delta[0] : (hit & RIGHT) != 0 ? delta[0] : 0;
			float growY = (hit & TOP) != 0 ? -delta[1] : (hit & BOTTOM) != 0 ? delta[1] : 0;
			float maxSize = Math.min(imageRect.width(), imageRect.height());
			float size = cropRect.width() + (Math.abs(growX) > Math.abs(growY) ? growX : growY);
			size = Math.max(Math.min(MIN_SIZE, maxSize), Math.min(maxSize, size));
			// the edges held are moved, the opposite ones stay; an untouched axis grows about its centre
			float left = (hit & LEFT) != 0 ? cropRect.right - size : (hit & RIGHT) != 0 ? cropRect.left : cropRect.centerX() - size / 2;
			float top = (hit & TOP) != 0 ? cropRect.bottom - size : (hit & BOTTOM) != 0 ? cropRect.top : cropRect.centerY() - size / 2;
			cropRect.set(left, top, left + size, top + size);
		}
		// back inside the picture
		cropRect.offset(Math.max(0, imageRect.left - cropRect.left), Math.max(0, imageRect.top - cropRect.top));
		cropRect.offset(Math.min(0, imageRect.right - cropRect.right), Math.min(0, imageRect.bottom - cropRect.bottom));
		invalidate();
		view.invalidate();
	}

	/**
	 * Dims the picture outside the frame and outlines the frame, brighter while selected.
	 */
	public void draw(Canvas canvas)
	{
		if (hidden) {
			return;
		}
		int w = view.getWidth();
		int h = view.getHeight();
		Rect r = drawRect;
		canvas.drawRect(0, 0, w, r.top, dimPaint);
		canvas.drawRect(0, r.bottom, w, h, dimPaint);
		canvas.drawRect(0, r.top, r.left, r.bottom, dimPaint);
		canvas.drawRect(r.right, r.top, w, r.bottom, dimPaint);
		framePaint.setColor(selected ? (mode == CropMode.None ? Color.WHITE : Color.YELLOW) : Color.GRAY);
		canvas.drawRect(r, framePaint);
	}
}
