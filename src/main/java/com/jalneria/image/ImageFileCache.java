package com.jalneria.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/** Pictures kept on external storage, one file per address. */
public class ImageFileCache {
	private final File dir = new File(Environment.getExternalStorageDirectory(), "jalneria/imagecache");

	private File fileFor(String url) {
		return new File(dir, Integer.toHexString(url.hashCode()) + ".png");
	}

	public Bitmap getImage(String url) {
		if (url == null) {
			return null;
		}
		File file = fileFor(url);
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}

	public void saveBitmap(Bitmap bitmap, String url) {
		if (bitmap == null || url == null) {
			return;
		}
		try {
			dir.mkdirs();
			// written aside, then renamed, so that a reader never sees a half-written picture
			File part = File.createTempFile("part", ".tmp", dir);
			FileOutputStream out = new FileOutputStream(part);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			part.renameTo(fileFor(url));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
