/*
 * Shows the update download progress in the progress view as two lines of text.
 */
package com.jalneria.activity;

import com.jalneria.R;

final class UpdateProgressRunnable implements Runnable {
	final UpdateDownloadListener listener;
	private final int status;

	UpdateProgressRunnable(UpdateDownloadListener updateDownloadListener,
			int status) {
		this.listener = updateDownloadListener;
		this.status = status;
	}

	@Override
	public final void run() {
		// For status 42 the text is the downloading label, a newline, then the progress label
		// followed by "42%", since %% in the format prints a literal percent sign.
		this.listener.activity.progressText
				.setText(new StringBuilder(
						String.valueOf(this.listener.activity.context
								.getString(R.string.update_downloading_mark)))
						.append("\n")
						.append(String
								.format(new StringBuilder(
										String.valueOf(this.listener.activity.context.getString(R.string.progress_mark)))
										.append("%d%%").toString(), Integer
										.valueOf(this.status))).toString());
	}
}
