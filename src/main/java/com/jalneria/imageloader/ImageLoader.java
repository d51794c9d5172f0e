/*
 * Finds a picture for an ImageView in three tiers: memory, then file, then network. Only a memory
 * hit is set at once. Anything else is loaded on a new thread per call and set on the main thread.
 */
package com.jalneria.imageloader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.jalneria.image.ImageFileCache;
import com.jalneria.image.ImageGetFromHttp;
import com.jalneria.image.ImageMemoryCache;

/** Shows a picture in a view: from memory, then the file cache, then the network, off the UI thread. */
public class ImageLoader {
	private final ImageMemoryCache memoryCache = new ImageMemoryCache(null);
	private final ImageFileCache fileCache = new ImageFileCache();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public void displayImage(final String url, final ImageView view) {
		Bitmap cached = memoryCache.getBitmapFromCache(url);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		new Thread(new Runnable() {
			public void run() {
				Bitmap bitmap = fileCache.getImage(url);
				if (bitmap == null) {
					bitmap = ImageGetFromHttp.downloadBitmap(url);
					// saveBitmap ignores a null download, and so does the memory cache, so a
					// failure is retried on the next call.
					fileCache.saveBitmap(bitmap, url);
				}
				memoryCache.addBitmapToCache(url, bitmap);
				final Bitmap loaded = bitmap;
				handler.post(new Runnable() {
					public void run() {
						// A failed load leaves the view's current picture in place.
						if (loaded != null) {
							view.setImageBitmap(loaded);
						}
					}
				});
			}
		}).start();
	}
}
