/*
 * Holds the state of one two-part APK download, which is shared by the init thread and both
 * segment threads. It also opens the system installer on the finished file. startDownload begins
 * the chain, and the segments feed progress back through getDownloadedBytes and installApk.
 */
package com.jalneria.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public final class DownloadTask {
	private Context context;
	String url;
	String filePath;
	long totalSize;
	DownloadSegment[] segments=new DownloadSegment[2];
	/**
	 * Set to true to make both segments stop copying after their current read.
	 */
	boolean cancelled=false;
	ResultListener listener;
	int progress=0;
	private boolean installed=false;
	
	public DownloadTask(Context context,String url, String apkFilePath,ResultListener listener){
		this.url=url;
		this.filePath=apkFilePath;		
		this.listener = listener;
		this.context=context;
	}
	
	final synchronized void installApk(){
		// both parts and every report at 100% come here; the installer opens once
		if(installed){
			return;
		}
		installed=true;
		Intent installIntent=new Intent();
		installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		installIntent.setAction(Intent.ACTION_VIEW);
		File file = new File(filePath);
		installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		context.startActivity(installIntent);
	}
	
	/**
	 * Sums the two segments' counts. It depends on the init thread having filled both array slots
	 * before either segment starts.
	 */
	final long getDownloadedBytes(){
		long downloadedBytes=0;
		for(int i=0;i<segments.length;i++){
			downloadedBytes=downloadedBytes+segments[i].getDownloadedBytes();
		}
		return downloadedBytes;
	}
	
	public final void startDownload(){	
		new DownloadInitThread(this).start();
	}
}
