/*
 * Downloads and decodes one picture, waiting at most 5 seconds to connect and 5 between reads. A
 * body that is not an image also yields null.
 */
package com.jalneria.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Fetches a picture; any failure, the main thread's network ban included, gives null. */
public class ImageGetFromHttp {

	public static Bitmap downloadBitmap(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			InputStream in = connection.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
				connection.disconnect();
			}
		} catch (Throwable e) {
			return null;
		}
	}
}
