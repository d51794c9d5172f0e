/*
 * Receives download callbacks for the update screen and posts every view change to the UI thread
 * with runOnUiThread.
 */
package com.jalneria.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.jalneria.download.ResultListener;

import java.io.File;

final class UpdateDownloadListener implements ResultListener {
	final UpdateActivity activity;

	UpdateDownloadListener(
			UpdateActivity updateActivity) {
		this.activity = updateActivity;
	}

	@Override
	public final void onFailed() {
		this.activity.runOnUiThread(new UpdateFailedRunnable(this));
	}

	@Override
	public final void onStatus(int status) {
		this.activity.runOnUiThread(new UpdateProgressRunnable(this,
				status));
		// At 100 or more the buttons are re-enabled and the installer is opened for
		// gamedata//GameUpdate.apk under external storage; this runs on each such status call, so
		// repeated reports of 100 open it again.
		if (status >= 100) {
			this.activity.runOnUiThread(new UpdateCompleteRunnable(this));
			Intent installIntent = new Intent();
			installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			installIntent.setAction(Intent.ACTION_VIEW);
			installIntent.setDataAndType(Uri.fromFile(new File(
					Environment.getExternalStorageDirectory()
							+ "/gamedata//GameUpdate.apk")),
					"application/vnd.android.package-archive");

			this.activity.context.startActivity(installIntent);
		}
	}
}
