/*
 * Downloads one byte range of the task's URL on its own thread, using an HTTP Range request, and
 * writes it into the shared file at its own offset. It reports combined progress from both
 * segments through the listener and asks the task to install once the progress reaches 100.
 */
package com.jalneria.download;

import android.util.Log;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadSegment extends Thread {
	private long startOffset;
	private long endOffset;
	/**
	 * Volatile because other threads read it through task.getDownloadedBytes while this thread
	 * keeps adding to it.
	 */
	private volatile long downloadedBytes;
	final DownloadTask task;

	public DownloadSegment(DownloadTask task, long startOffset, long endOffset) {
		this.task = task;
		this.startOffset = startOffset;
		this.endOffset = endOffset;
	}

	public final long getDownloadedBytes() {
		return downloadedBytes;
	}
	
	public final void run(){
		int chunkCount=0;
		HttpURLConnection conn = null;
		RandomAccessFile raf = null;
		InputStream is = null;
		try {
			URL url = new URL(task.url);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setRequestMethod("GET");
			// The last segment asks for an open-ended range, so it reads up to whatever the server
			// ends with.
			if (endOffset == task.totalSize) {
				conn.setRequestProperty("Range", "bytes=" + startOffset + "-");
			} else {
				conn.setRequestProperty("Range", "bytes=" + startOffset + "-" + endOffset);
			}
			
			raf = new RandomAccessFile(task.filePath, "rwd");
			raf.seek(startOffset);
			is = conn.getInputStream();
			byte[] buffer = new byte[1024];
			int length = -1;
			// The cancel flag is checked after each read, so a cancel stops the copy within one
			// chunk of up to 1024 bytes.
			while ((length = is.read(buffer)) != -1 && !task.cancelled) {
				raf.write(buffer, 0, length);
				downloadedBytes += length;
				chunkCount=chunkCount+1;
				// report progress every 30 chunks
				if(chunkCount==30){
					Log.i("ddd",String.valueOf(task.getDownloadedBytes()));
					// Progress comes from both segments together; for example, 600 of 1200 bytes
					// gives 50.
					task.progress=(int) (task.getDownloadedBytes()*100 / task.totalSize);
					task.listener.onStatus(task.progress);
					if(task.progress>=100){
						task.installApk();
					}
					chunkCount=0;
				}
			}
			// Reports again after the loop, because the last batch of fewer than 30 chunks would
			// otherwise never be reported.
			Log.i("ddd",String.valueOf(task.getDownloadedBytes()));
			task.progress=(int) (task.getDownloadedBytes()*100 / task.totalSize);
			task.listener.onStatus(task.progress);
			if(task.progress>=100){
				task.installApk();
			}
		} catch (Exception e) {
			e.printStackTrace();
			task.listener.onFailed();
		}finally{
			try {
				if (is != null) is.close();
				if (raf != null) raf.close();
				if (conn != null) conn.disconnect();
			} catch (Exception e) {	
				e.printStackTrace();
			}	
		}
	}
}
