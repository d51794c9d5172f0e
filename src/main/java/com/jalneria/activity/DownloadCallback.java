package com.jalneria.activity;

import com.jalneria.download.ResultListener;

/**
 * Both callbacks are posted with runOnUiThread, so the runnables they create always run on the
 * main thread.
 */
final class DownloadCallback implements ResultListener {
	final DownLoadActivity downloadActivity;
    private final String url;

    DownloadCallback(DownLoadActivity downLoadActivity, String str) {
        this.downloadActivity = downLoadActivity;
        this.url = str;
    }

    @Override
    public final void onDone() {
        this.downloadActivity.runOnUiThread(new DownloadErrorRunnable(this));
    }

    @Override
    public final void onStatus(int i) {
        this.downloadActivity.runOnUiThread(new ApkDownloadProgressTask(this, i, this.url));
    }
}
