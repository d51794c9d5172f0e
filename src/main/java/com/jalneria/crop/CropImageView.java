/*
 * Image view that overlays CropRect frames on a zoomable, pannable bitmap and lets the user
 * select, move and resize them by touch. initCrop shows the bitmap, places a centred square frame
 * of four fifths of the shorter side, and zooms toward it. Each pan or zoom of the image is copied
 * into every frame's matrix, so frames stay on the same image pixels. Touches depend on the shared
 * CropHelper: when cropped is set they are ignored. When busy is set they only select a frame and
 * the lifting finger commits it. Otherwise a drag moves or grows the frame under the finger.
 */
package com.jalneria.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;

public class CropImageView extends ImageViewTouchBase
{

	/**
	 * Must be set before the first touch, because onTouchEvent reads it without a null check.
	 */
	private CropHelper  cropHelper;
	
	public ArrayList<CropRect> cropRects = new ArrayList<CropRect>();
	
	float  lastX;
    float  lastY;
    /**
     * Hit code returned by getHit on ACTION_DOWN; handleMotion receives it on each move to know
     * which part of the frame is dragged.
     */
    int activeHandle;
    CropRect activeRect = null;
    
    public CropImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);  
    }
    
    /**
     * First deselects every frame, then selects only the first one whose hit test is not OUTSIDE.
     * At most one frame ends up selected, and none if the touch misses them all.
     */
    private void selectRectAt(MotionEvent event)
    {
        for (int i=0; i<cropRects.size(); i++)
        {
        	CropRect rect = cropRects.get(i);
        	rect.selected = false;
        	rect.invalidate();
        }
        for (int i=0; i<cropRects.size(); i++)
        {
        	CropRect rect = cropRects.get(i);
            if (rect.getHit(event.getX(), event.getY()) == CropRect.OUTSIDE) {
                continue;
            }
            
            if (!rect.selected) {
				rect.selected = true;
				rect.invalidate();
			}
            break;
        }
        invalidate();
    }
    
    /**
     * Computes the pan that brings the frame back inside the view edges. Example: with getLeft 0
     * and drawRect.left -30, left is 30 and the image pans right by 30. The right-edge shift, zero
     * or negative, is used only when the left shift is zero; likewise bottom is used only when top
     * is zero.
     */
    private void keepRectInView(CropRect rect)
    {
        Rect rcRect = rect.drawRect;
        int left = Math.max(0, this.getLeft() - rcRect.left);
        int right = Math.min(0, this.getRight() - rcRect.right);
        int top = Math.max(0, this.getTop() - rcRect.top);
        int bottom = Math.min(0, this.getBottom() - rcRect.bottom);
        
        if (left == 0) {
			left = right;
		}
        if (top == 0) {
			top = bottom;
		}
        if (left != 0 || top != 0) {
			this.panBy(left, top);
		}
    }
    
    /**
     * Aims for a scale at which the frame fills 60% of the tighter view dimension, never below 1.
     * Example: a view of 1000x800 and a 200x100 frame at scale 1 give min(3, 4.8) = 3. The change
     * (3-1)/3 is about 0.67, above 0.1, so an animated zoom starts. Smaller relative changes skip
     * the zoom but still run keepRectInView.
     */
    private void zoomToRect(CropRect rect) {
		
		Rect rcRect = rect.drawRect;
		float rectW = rcRect.width();
		float rectH = rcRect.height();
		
		// compute desired image scale
		float margin = 0.6F;
		float viewW = getWidth();
		float viewH = getHeight();
		float desiredScale = Math.max(1.0f, Math.min(viewW / rectW * margin, viewH / rectH * margin) * getScale());
		
		if (Math.abs(desiredScale - getScale()) / desiredScale > 0.1)
		{
			float[] pts = new float[2];
			
			// The frame centre in image coordinates is mapped through the image matrix into view
			// coordinates to serve as the zoom pivot.
			pts[0] = rect.cropRect.centerX();
			pts[1] = rect.cropRect.centerY();
			this.getImageMatrix().mapPoints(pts);
			this.zoomAnimated(desiredScale, pts[0], pts[1]);
		}
		
		keepRectInView(rect);
	}
    
    @Override
    protected final void translateImage(float dx, float dy) {
		super.translateImage(dx, dy);
		
		for (int i = 0; i < cropRects.size(); i++)
		{
			CropRect rect = cropRects.get(i);
			
			// Mirrors the image pan into each frame's matrix, so frames move with the picture.
			rect.matrix.postTranslate(dx, dy);
			rect.invalidate();
		}
	}
    
    @Override
    protected final void zoomAt(final float scale, final float x, final float y)
	{
    	super.zoomAt(scale, x, y);
    	
    	for (CropRect rect : cropRects)
		{
    		// After a zoom, each frame's matrix is replaced by the full image matrix instead of
    		// being scaled, which also picks up any translation from centerImage.
    		rect.matrix.set(this.getImageMatrix());
			rect.invalidate();
		}
		
	}
    
    /**
     * setImageBitmap records the bitmap, then setBitmap resets suppMatrix and fits it. The default
     * frame is a centred square: a 600x400 image gives cropWidth 320 at x 140, y 40.
     */
    public final void initCrop(Bitmap bitmap) {
        setImageBitmap(bitmap);
        setBitmap(bitmap);
        setImageMatrix(getImageViewMatrix());
        
        int imageWidth = displayed.getWidth();
        int imageHeight = displayed.getHeight();
        
        // make default selection in center 4/5 of view
        Rect imageRect = new Rect(0, 0, imageWidth, imageHeight);
        int cropWidth = Math.min(imageWidth, imageHeight) * 4 / 5;
        int x = (imageWidth - cropWidth) / 2;
        int y = (imageHeight - cropWidth) / 2;
        RectF cropRect = new RectF(x, y, x + cropWidth, y + cropWidth);
        
        CropRect rect = new CropRect(this);
        rect.setup(getImageViewMatrix(), imageRect, cropRect);
        rect.selected = true;
        
        // make image visible, and rect selected
        setCropRect(rect);
        zoomToRect(rect);
        rect.setMode(CropMode.None);
        
        this.centerImage();
        invalidate();
    }
    
   public final void setCropHelper(CropHelper cropHelper)
    {
        this.cropHelper = cropHelper;
    }
    
    public final void setCropRect(CropRect rect) {
		cropRects.clear();
		cropRects.add(rect);
		invalidate();
	}
    
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        
        for (int i = 0; i < cropRects.size(); i++) {
			CropRect rect = cropRects.get(i);
			rect.draw(canvas);
		}
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        
        // Until a bitmap is displayed there is no image matrix worth copying into frames.
        if (displayed.getBitmap() == null) {
			return;
		}
        
        for (CropRect rect : cropRects) {
		
        	rect.matrix.set(this.getImageMatrix());
        	rect.invalidate();
        	if (rect.selected)
        	{
        		zoomToRect(rect);
        	}
		}            
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
		
    	CropHelper helper = this.cropHelper;
    	
    	// Returning false leaves the event unconsumed once the crop has been taken.
    	if (helper.cropped)
    	{
    		return false;
    	}
    	
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			
			if (helper.busy)
			{
				selectRectAt(event);
			}else
			{
				for (int i = 0; i < cropRects.size(); i++)
				{
					CropRect rect = cropRects.get(i);
					
					int hit = rect.getHit(event.getX(), event.getY());
					// The first frame that is hit becomes active. A hit INSIDE moves it, and any
					// other non-OUTSIDE code resizes it.
					if (hit != CropRect.OUTSIDE) {
						activeHandle = hit;
						activeRect = rect;
						lastX = event.getX();
						lastY = event.getY();
						
						activeRect.setMode(hit == CropRect.INSIDE ? CropMode.Move : CropMode.Grow);
						
						break;
					}
				}
			}
			
			break;
			
		case MotionEvent.ACTION_UP:
			
			if (helper.busy)
			{
				// find the selected crop rectangle
				for (int i = 0; i < cropRects.size(); i++)
				{
					CropRect rect = cropRects.get(i);
					
					if (rect.selected)
					{
						// Commits the selected frame to the helper, hides every other frame and
						// clears busy. The early return skips the centerImage call below.
						helper.cropRect = rect;
						
						// hide all others
						for (int j = 0; j < cropRects.size(); j++)
						{
							if (j != i) {
								cropRects.get(j).hidden = true;
							}
						}
						
						zoomToRect(rect);
						this.cropHelper.busy = false;
						return true;
					}
				}
			}else if (activeRect != null)
			{
				zoomToRect(activeRect);
				activeRect.setMode(CropMode.None);
			}
			
			activeRect = null;
			
			break;
			
		case MotionEvent.ACTION_MOVE:
			
			if (helper.busy)
			{
				selectRectAt(event);
			}else if (activeRect != null)
			{
				// The offsets are measured from the previous event, not from DOWN, because lastX
				// and lastY are updated after each move.
				activeRect.handleMotion(activeHandle, event.getX() - lastX, event.getY() - lastY);
				lastX = event.getX();
				lastY = event.getY();
				
				keepRectInView(activeRect);
			}
			
			break;
		}
		// After every lift and move that reaches this point, the image is pulled back to cover or
		// centre in the view.
		switch (event.getAction())
		{
		case MotionEvent.ACTION_UP:
			this.centerImage();
			break;
			
		case MotionEvent.ACTION_MOVE:
			
			this.centerImage();
			break;
		}
		
		return true;
	}
    
}
