package com.jalneria.crop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import com.jalneria.R;
import com.jalneria.download.ToastUtils;

/**
 * Crop screen: shows the picture at the String extra "path" with a square frame. Save returns the
 * path of the 270x270 JPEG crop under "path"; cancel returns RESULT_CANCELED.
 */
public class CropImageActivity extends Activity
{

	// the largest side the picture is loaded at
	private static final int MAX_SIDE = 1024;

	private final Handler handler = new Handler();
	CropHelper helper;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.crop_image);
		Bitmap bitmap = loadBitmap(getIntent().getStringExtra("path"));
		if (bitmap == null) {
			ToastUtils.showToast(this, getString(R.string.picture_cannot_use));
			finish();
			return;
		}
		helper = new CropHelper(this, (CropImageView) findViewById(R.id.crop_image_view), handler);
		findViewById(R.id.crop_save).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				helper.saveTask.run();
			}
		});
		findViewById(R.id.crop_cancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		helper.setSourceBitmap(bitmap);
	}

	/**
	 * Decodes the file at a power-of-two step down, so that no side exceeds MAX_SIDE.
	 */
	private static Bitmap loadBitmap(String path)
	{
		if (path == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
