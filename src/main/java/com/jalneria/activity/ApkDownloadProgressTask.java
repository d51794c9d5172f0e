/*
 * Posted for each download progress report: below 100 it writes the percentage into the download
 * activity's progress text. At 100 or more it opens the package installer for the downloaded APK,
 * shows a toast, refreshes the download state, stores the version number and closes the activity.
 * Every view and preference it touches is reached through the callback's downloadActivity field.
 */
package com.jalneria.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.jalneria.R;
import com.jalneria.download.ToastUtils;

import java.io.File;

/**
 * 通知UI更新下载进度
 */
final class ApkDownloadProgressTask implements Runnable {
	final DownloadCallback callback;
	private final int progress;
	private final String apkPath;

	ApkDownloadProgressTask(DownloadCallback callback, int progress, String apkPath) {
		this.callback = callback;
		this.progress = progress;
		this.apkPath = apkPath;
	}

	@Override
	public final void run() {
		// Example: progress 42 shows the progress_mark string followed by "42%", since %% in the
		// format prints a literal percent sign.
		if (progress < 100) {
			this.callback.downloadActivity.progressText.setText(String.format(
					this.callback.downloadActivity.context.getString(R.string.progress_mark)
							+ "%d%%", progress));
		} else {

			Context context = this.callback.downloadActivity;
			Intent installIntent = new Intent();
			installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			installIntent.setAction(Intent.ACTION_VIEW);
			installIntent.setDataAndType(Uri.fromFile(new File(
					this.apkPath)), "application/vnd.android.package-archive");
			context.startActivity(installIntent);
			
			String message = context.getString(R.string.launch_install_client);
			ToastUtils.showToast(context, message);
			DownLoadActivity.refreshDownloadState(this.callback.downloadActivity);

			// The version number is saved with commit(), which writes synchronously, so it is
			// stored before finish() closes the activity.
			SharedPreferences.Editor edit = this.callback.downloadActivity.versionPrefs
					.edit();
			edit.putInt("versionNumber", this.callback.downloadActivity.versionNumber);
			edit.commit();
			this.callback.downloadActivity.finish();
		}
	}
}
