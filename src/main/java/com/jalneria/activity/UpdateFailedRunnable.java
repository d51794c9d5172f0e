/*
 * Runs after a failed update download: it re-enables the download and cancel buttons and shows the
 * server-busy text in the progress view.
 */
package com.jalneria.activity;

import com.jalneria.R;

final class UpdateFailedRunnable implements Runnable {
	final UpdateDownloadListener listener;

	UpdateFailedRunnable(UpdateDownloadListener updateDownloadListener) {
		this.listener = updateDownloadListener;
	}

	@Override
	public final void run() {
		this.listener.activity.downloadButton.setEnabled(true);
		this.listener.activity.cancelButton.setEnabled(true);
		this.listener.activity.progressText
				.setText(this.listener.activity.context
						.getString(R.string.server_busy_warning));
	}
}
