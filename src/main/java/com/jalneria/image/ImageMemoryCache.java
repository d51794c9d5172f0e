/*
 * Keeps decoded pictures by address in one static LRU cache, which every instance shares.
 */
package com.jalneria.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/** Pictures kept in memory, shared by every screen, sized from the heap. */
public class ImageMemoryCache {
	/**
	 * The budget is an eighth of the maximum heap in bytes, and sizeOf counts each bitmap's bytes.
	 */
	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			return bitmap.getByteCount();
		}
	};

	public ImageMemoryCache(Context context) {
	}

	public Bitmap getBitmapFromCache(String url) {
		return url == null ? null : cache.get(url);
	}

	public void addBitmapToCache(String url, Bitmap bitmap) {
		// LruCache rejects null keys and values.
		if (url != null && bitmap != null) {
			cache.put(url, bitmap);
		}
	}
}
