/*
 * Base ImageView that draws its bitmap through a matrix built from two parts. baseMatrix fits the
 * rotated bitmap into the view at up to 2x and centres it, while suppMatrix accumulates the user's
 * zoom and pan. getImageViewMatrix joins them into a reused displayMatrix, and changes finish with
 * setImageMatrix so the view redraws. setDisplayBitmap defers its work into pendingLayout while
 * the view has no width. onLayout then records the view size, runs that deferred work and
 * recomputes baseMatrix.
 */
package com.jalneria.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ImageView;

public abstract class ImageViewTouchBase extends ImageView
{

	protected Matrix baseMatrix = new Matrix();
	protected Matrix suppMatrix = new Matrix();
	
	/**
	 * getImageViewMatrix overwrites and returns this same object each time, so callers must not
	 * keep it across calls.
	 */
	private final Matrix   displayMatrix = new Matrix();
	
	private final float[]  matrixValues = new float[9];
	
	/**
	 * Upper bound for the absolute scale passed to zoomAt; setDisplayBitmap sets it to at least 1.
	 */
	float maxZoom;
	public final DisplayBitmap displayed = new DisplayBitmap(null); 
	
	/**
	 * Remain -1 until the first onLayout records the view size.
	 */
	int viewWidth = -1;
	int viewHeight = -1;
	
	private BitmapRecycler recycler;
	
	protected int rotationDegrees = 0;
	
	/**
	 * Created on the thread that constructs the view, so posted zoom steps run on that thread's
	 * Looper.
	 */
	protected Handler  handler = new Handler();    //用于缩放动画
		
	public ImageViewTouchBase(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
	}

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}
	
	
	/**
	 * Sets the bitmap on the ImageView, turns on dithering for the resulting drawable, and records
	 * the bitmap and rotation in displayed. centerImage, maxZoom and the touch code read it from
	 * there.
	 */
	private void applyBitmap(Bitmap bitmap, int rotation)
	{
		super.setImageBitmap(bitmap);
		
		Drawable drawable = getDrawable();
		if (drawable != null) {
			drawable.setDither(true);
		}
		
		Bitmap old = this.displayed.getBitmap();
		this.displayed.setBitmap(bitmap);
		this.displayed.setRotation(rotation);
		if ((old != null) && (old != bitmap) && (this.recycler != null)) {
			BitmapRecycler localBitmapRecycler = this.recycler;
		}
	}
		
	/**
	 * The scale is the smaller of the width and height ratios, each capped at 2, so the image fits
	 * and is never enlarged more than twice. Example: a 400x300 bitmap in a 1000x600 view gets
	 * scale 2, becomes 800x600, and is shifted by 100 in x and 0 in y. The rotation is applied
	 * first, then the scale, then the centring shift.
	 */
	private void computeBaseMatrix(DisplayBitmap displayBitmap, Matrix matrix)
	{
		float w_parent = getWidth();  //视图宽度
	    float h_parent = getHeight();
		float w_image = displayBitmap.getWidth();
		float h_image = displayBitmap.getHeight();
		
		matrix.reset();  //重置
		
		//计算缩放比例，最多放大2倍
		float scale = Math.min(Math.min(w_parent / w_image, 2.0f), 
							   Math.min(h_parent / h_image, 2.0f));
		
		// 先叠加图像自身的旋转矩阵
		matrix.postConcat(displayBitmap.getRotateMatrix());
		
		matrix.postScale(scale, scale);
		// 居中显示
		matrix.postTranslate((w_parent - w_image * scale) / 2.0f, 
							 (h_parent - h_image * scale) / 2.0f);
	}
	
	public final void clear()
	{
		setBitmap(null);
	}
	
	protected void translateImage(float dx, float dy) {
		suppMatrix.postTranslate(dx, dy);
	}
	
	/**
	 * scale is the target absolute scale, capped at maxZoom with no lower bound. Only the ratio to
	 * the current scale is applied: going from 2 to 3 posts a 1.5x scale about the pivot.
	 * centerImage then corrects any gap.
	 */
	protected void zoomAt(float scale, float centerX, float centerY)
	{
		if (scale > maxZoom) {
		    scale = maxZoom;
		}
		// desired scale change
	    float oldScale = getScale();
		float deltaScale = scale / oldScale;

	     suppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
	   	 setImageMatrix(getImageViewMatrix());
	   	  
	   	 centerImage();
	}
	
	/**
	 * 设置要显示的图像；视图尚未布局时推迟到onLayout之后执行
	 */
	public final void setDisplayBitmap(DisplayBitmap displayBitmap, boolean reset)
	{
		// A width of zero or less means the view has not been laid out yet. The call is stored and
		// replayed from onLayout.
		if (getWidth() <= 0) {
	        this.pendingLayout = new PendingBitmapSet(this, displayBitmap, reset);
	    }else	        
		{
	    	 if (displayBitmap.getBitmap() != null) //如果Bitmap不为空的话
	    	 {
	    		 computeBaseMatrix(displayBitmap, this.baseMatrix);
	    		 applyBitmap(displayBitmap.getBitmap(), displayBitmap.getRotation());
	    		
	             }
	    	 else //如果Bitmap为空的话
	    	 {
	             this.baseMatrix.reset(); //把baseMatrix恢复原样
	             setImageBitmap(null); //设ImageViewer中的Bitmap为空
	         } 
	        //如果reset标志 
	         if (reset) {
	             this.suppMatrix.reset(); //复原suppMatrix
	         }
	        setImageMatrix(getImageViewMatrix());
	        	
	         //计算最大缩放比例
	        	 float max = 1.0F;
	        	 if (this.displayed.getBitmap() != null) {
	        	     // Allows zooming to four times the larger of the bitmap-to-view size ratios,
	        	     // with a floor of 1. A 2000x1000 bitmap in a 1000x1000 view gets 8. It uses
	        	     // the view size from the last layout.
	        	     max = Math.max((float) this.displayed.getWidth() / this.viewWidth, (float) this.displayed.getHeight() / this.viewHeight) * 4.0F;
	        	 } 
	        	if (max < 1.0F) {
	        		  max = 1.0F;
	        	 }
	             this.maxZoom = max;
	             } 
	}
	
	/**
	 * Works on each axis separately. If the mapped image is smaller than the view, it is centred;
	 * otherwise any gap at the top or left is closed first, then at the bottom or right. Example:
	 * an image 500 high at top 100 in an 800-high view moves by (800-500)/2-100 = 50.
	 */
	public final void centerImage() {
		if (this.displayed.getBitmap() == null) { //没有图像时直接返回
			return;
		}
	    float deltaX = 0.0F;
	    float deltaY = 0.0F;
	
		//得到当前Image在视图中的坐标,把它放到rect里
	    Matrix matrix = getImageViewMatrix();
	    RectF rect = new RectF(0.0F, 0.0F, this.displayed.getBitmap().getWidth(), this.displayed.getBitmap().getHeight());
	    matrix.mapRect(rect);
	        
	    //得到当前Image的高度和宽度
	    float height = rect.height();
	    float width = rect.width();
	    int viewSize = getHeight();
	        
	    //如果Image的高度小于View的高度
	    if (height < viewSize) { //那么求出在Y轴的偏移量，使其垂直居中
	        deltaY = (viewSize - height) / 2.0F - rect.top;
	    } else if (rect.top > 0.0F) { //上方留有空白，向上移
	        deltaY = -rect.top;
	     } else if (rect.bottom < viewSize) { //下方留有空白，向下移 
	       	 deltaY = getHeight() - rect.bottom;
	    } 
	       	        
	    viewSize = getWidth();
	        
	    //下面的代码与Y轴补位的计算思路是一样的，只不过计算的是x轴的偏移量
	    if (width < viewSize) {
	       	 deltaX = (viewSize - width) / 2.0F - rect.left;
	    } else if (rect.left > 0.0F) {
	       	 deltaX = -rect.left;
	    } else if (rect.right < viewSize) {
	       	 deltaX = viewSize - rect.right;
	         }
	        // Goes through translateImage, so a subclass override also shifts its overlays by the
	        // same amount.
	        translateImage(deltaX, deltaY);
	        setImageMatrix(getImageViewMatrix());
	     }
	
	protected final void panBy(float dx, float dy)
	{
		translateImage(dx, dy);
		setImageMatrix(getImageViewMatrix());
	}
	
	 // 以动画方式在300毫秒内缩放到指定比例
	protected final void zoomAnimated(float scale, float centerX, float centerY)
	{
	    // The rate spreads the scale change evenly over 300 ms. ZoomAnimation receives the start
	    // time, the start scale, this rate and the pivot.
	    float incrementPerMs = (scale - getScale()) / 300.0F;
	    float oldScale = getScale();
	    long startTime = System.currentTimeMillis();
	    handler.post(new ZoomAnimation(this, startTime, oldScale, incrementPerMs, centerX, centerY));
	}
	
	/**
	 * Always resets suppMatrix, so any earlier zoom and pan are lost.
	 */
	public final void setBitmap(Bitmap bitmap)
	{
		 setDisplayBitmap(new DisplayBitmap(bitmap), true);
	}
	
	/**
	    * 取得当前的缩放系数
	    * return   float
	    */
	public final float getScale()
	{
		// Reads only the x scale of suppMatrix, so 1 means the fitted size from baseMatrix.
		this.suppMatrix.getValues(this.matrixValues);
	    return this.matrixValues[0];
	} 
	
	/**
	    * 取得当前图像在ImageViewer的坐标矩阵. 
	    * return   Matrix
	    */
	protected final Matrix getImageViewMatrix()
	{
		// baseMatrix is applied first, so suppMatrix zooms and pans in view coordinates after the
		// fit.
		this.displayMatrix.set(this.baseMatrix);
		this.displayMatrix.postConcat(this.suppMatrix);  //再叠加suppMatrix的变换
		return displayMatrix;  //如果suppMatrix没有变换过，displayMatrix就与baseMatrix是一样的 
	} 
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		 boolean pressed = false;
		 
		switch (keyCode) {
	
	    case KeyEvent.KEYCODE_BACK: 
	         // Back while zoomed returns to scale 1 about the view centre and consumes the key.
	         // Otherwise the key goes to ImageView.
	         if (this.getScale() > 1.0F) { // 如果它曾被放大过
	             zoomAt(1.0F, this.getWidth() / 2.0F, this.getHeight() / 2.0F);//此时它将回到中心位置，大小也回复成原样
	             pressed = true;
	         } else {
	            pressed = super.onKeyDown(keyCode, event);
	        } 
	        break;
	     default:   
	        pressed = super.onKeyDown(keyCode, event); 
	    } 
	    return pressed;  
	}
	
	 
	/**
	 * Holds only the most recent deferred setDisplayBitmap call; an earlier one is replaced.
	 */
	private Runnable pendingLayout = null;
	
	@Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
    	super.onLayout(changed, left, top, right, bottom);
        
    	this.viewWidth = (right - left);  //视图的可视宽与高
        this.viewHeight = (bottom - top);
        
        Runnable pending = this.pendingLayout; //执行布局前推迟的设置
        if (pending != null)
        {
             // Cleared before running, so the deferred task runs once even though it reads layout
             // state.
             this.pendingLayout = null;
            pending.run();
         }
        
        // baseMatrix is recomputed because the view size may have changed; suppMatrix is kept, so
        // zoom and pan survive a relayout.
        if (this.displayed.getBitmap() != null) //如果有图像，重新计算baseMatrix
        {
            computeBaseMatrix(this.displayed, this.baseMatrix);
            setImageMatrix(getImageViewMatrix());
         } 
     }
	
	 @Override
	 public void setImageBitmap(Bitmap bitmap) {  
	        applyBitmap(bitmap, 0);  
	    } 
}
