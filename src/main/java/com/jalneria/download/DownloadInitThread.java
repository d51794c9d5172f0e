/*
 * Learns the download's total size from the server's content length on a background thread. It
 * then sizes the target file to that length, splits the byte range in half and starts one
 * DownloadSegment thread per half. Any exception here is reported through the task listener's
 * onFailed.
 */
package com.jalneria.download;

import android.util.Log;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadInitThread extends Thread {
	final DownloadTask task;

	DownloadInitThread(DownloadTask task) {
		this.task = task;
	}

	public final void run() {
		try {
			Log.d("zq", "downss "+ task.url);
			URL url = new URL(task.url);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setRequestMethod("GET");
			task.totalSize = conn.getContentLength();
			Log.i("bbb",String.valueOf(task.totalSize));
			Log.i("ccc",String.valueOf(task.filePath));
			File file = new File(task.filePath);
			File parent=file.getParentFile();
			if(!parent.exists()){
				parent.mkdirs();
			}
			if (!file.exists()) {
				file.createNewFile();
			}
			// The file is sized before the segments start, so each segment can seek straight to
			// its own offset.
			RandomAccessFile raf = new RandomAccessFile(file, "rwd");
			try {
				raf.setLength(task.totalSize);
			} finally {
				raf.close();
				conn.disconnect();
			}

			// For 1001 bytes, segmentLength is 500, so the first segment covers offsets 0 to 500
			// and the second runs from 500 to the end.
			long segmentLength = task.totalSize / 2;
			task.segments[0] = new DownloadSegment(task, 0, segmentLength);
			task.segments[1] = new DownloadSegment(task,
					segmentLength, task.totalSize);
			task.segments[0].start();
			task.segments[1].start();

		} catch (Exception e) {
			e.printStackTrace();
			task.listener.onFailed();
		}
	}
}
