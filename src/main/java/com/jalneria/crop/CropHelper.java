/*
 * Holds the state of one crop session, shared with a CropImageView. That state is the source
 * bitmap, the chosen CropRect, and the busy and cropped flags that the view checks on every touch.
 * setSourceBitmap and rotateBitmap hand their work to a new thread through AsyncTaskRunner,
 * passing a localized preparing message and the supplied Handler. They do so only while the
 * hosting Activity is not finishing. getCroppedBitmap crops at most once, scaling the selected
 * area to 270x270, and saveBitmapToFile writes a bitmap as JPEG to one fixed file.
 */
package com.jalneria.crop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Handler;

import com.jalneria.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class CropHelper
{
	
	/**
	 * Set by CropImageView when a finger lifts while busy is true. Until then it stays null and
	 * getCroppedBitmap returns the source bitmap unchanged.
	 */
	public CropRect cropRect;
	public boolean busy;
	public boolean cropped;

	public static final File externalStorageDir = Environment.getExternalStorageDirectory();
	public static final File picDir = new File(externalStorageDir, "pic");
	Runnable saveTask = new SaveCropTask(this);
	Handler handler;
	Bitmap sourceBitmap;
	
	private Context context;
	
	CropImageView cropView;
	
	 /**
	  * context must be an Activity, because rotateBitmap and setSourceBitmap cast it to check
	  * isFinishing. Registering with the view first lets the view's touch handling read this
	  * helper's flags.
	  */
	 public CropHelper(Context context, CropImageView cropView, Handler handler)
	  {
		 this.context = context;
	   this.cropView = cropView;
	   cropView.setCropHelper(this);
	   this.handler = handler;
	  }
	 private void runInBackground(String message, Runnable runnable, Handler handler) {
			new Thread(new AsyncTaskRunner(this, message, runnable, handler)).start();
		}
	 
	 //将bitmap保存在本地
	public static String saveBitmapToFile(Bitmap bitmap)
	  {
	   // Always writes to pic/mm.jpg, so each save overwrites the previous image. It returns that
	   // path, or null if opening or writing the file threw.
	   picDir.mkdirs();
	   String filepath = new File(picDir, "mm.jpg").getPath();
	   try
	    {
	      FileOutputStream out = new FileOutputStream(filepath);
	      try
	      {
	        // JPEG at quality 75; the stream is closed in the finally block even if compress or
	        // flush throws.
	        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
	        out.flush();
	      }finally
	      {
	        out.close();
	      }
	   }catch (FileNotFoundException e)
	    {
	      e.printStackTrace();
	      filepath = null;
	   }catch (IOException e)
	    {
	      e.printStackTrace();
	      filepath = null;
	   }
	    return filepath;
	 }
	
	 public final Bitmap getCroppedBitmap() {
		 
		 Bitmap bitmap = sourceBitmap;
		    // The cropped flag makes the crop happen once. Later calls return sourceBitmap as is,
		    // and CropImageView then ignores touches.
		    if (!cropped && cropRect != null) { //只裁切一次
				cropped = true;
				
				CropRect rect = cropRect;
				//得到那个裁切框，为下一步剪切做准备
				Rect cropCoords = new Rect((int)rect.cropRect.left, (int)rect.cropRect.top, (int)rect.cropRect.right, (int)rect.cropRect.bottom);
				
				//把裁切区域绘制到270x270的新Bitmap上
				Bitmap croppedBitmap = Bitmap.createBitmap(270, 270, Bitmap.Config.RGB_565);
				Canvas canvas = new Canvas(croppedBitmap);
				// The source area is stretched to fill 270x270 without keeping its aspect ratio.
				// For example, a 540x270 selection ends up at half width and full height.
				canvas.drawBitmap(bitmap, cropCoords, new Rect(0, 0, 270, 270), null);
				bitmap = croppedBitmap;
			}
		    // Removes the frames from the view on every call, whether or not a crop happened.
		    cropView.cropRects.clear(); //清除视图上的剪切框
		    
		return bitmap;
	 }
	 
	 public final void rotateBitmap(float degree)
	    {
		 if (!((Activity)context).isFinishing()) {
		    	runInBackground(context.getResources().getString(R.string.preparing_image), new RotateCropTask(this, degree), this.handler);
		    } 
	    }
	 public final void setSourceBitmap(Bitmap bitmap)
	    {
	      this.sourceBitmap = bitmap;
	      if (!((Activity)context).isFinishing()) //在后台线程中处理
	        runInBackground(context.getResources().getString(R.string.preparing_image), new SetBitmapTask(this), this.handler);
	    }
	
}
