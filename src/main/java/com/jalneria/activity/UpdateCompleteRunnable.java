/*
 * Re-enables the update screen's download and cancel buttons once UpdateDownloadListener sees the
 * download reach 100 percent.
 */
package com.jalneria.activity;

final class UpdateCompleteRunnable implements Runnable {
	final UpdateDownloadListener listener;

	UpdateCompleteRunnable(
			UpdateDownloadListener updateDownloadListener) {
		this.listener = updateDownloadListener;
	}

	@Override
	public final void run() {
		this.listener.activity.downloadButton.setEnabled(true);
		this.listener.activity.cancelButton.setEnabled(true);
	}
}
