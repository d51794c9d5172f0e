package com.jalneria.crop;

import android.app.ProgressDialog;
import android.os.Handler;

/**
 * Runs a job on its own thread while a progress dialog with message shows on the UI thread.
 */
final class AsyncTaskRunner implements Runnable
{

	private final CropHelper helper;
	private final String message;
	private final Runnable job;
	private final Handler handler;
	private ProgressDialog dialog;

	AsyncTaskRunner(CropHelper helper, String message, Runnable job, Handler handler)
	{
		this.helper = helper;
		this.message = message;
		this.job = job;
		this.handler = handler;
	}

	public void run()
	{
		handler.post(new Runnable() {
			public void run()
			{
				dialog = ProgressDialog.show(helper.cropView.getContext(), null, message, true, false);
			}
		});
		try {
			job.run();
		} finally {
			// posted after the job's own posts, so it closes once they are done
			handler.post(new Runnable() {
				public void run()
				{
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
				}
			});
		}
	}
}
