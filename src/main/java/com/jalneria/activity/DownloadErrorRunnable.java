/*
 * Reports a failed download by showing the unknown-error text in the download activity's progress
 * view and refreshing its download state through DownLoadActivity.refreshDownloadState.
 */
package com.jalneria.activity;

import com.jalneria.R;

final class DownloadErrorRunnable implements Runnable {
	final DownloadCallback callback;

	DownloadErrorRunnable(DownloadCallback downloadCallback) {
		this.callback = downloadCallback;
	}

	@Override
	public final void run() {
		this.callback.downloadActivity.progressText
				.setText(this.callback.downloadActivity.context
						.getString(R.string.unknown_error_warning));
		DownLoadActivity.refreshDownloadState(this.callback.downloadActivity);
	}
}
