/*
 * Passes download results to the download activity's UI thread through runOnUiThread. A failure
 * becomes an error runnable, and each progress update becomes a runnable that carries the percent
 * and the APK path.
 */
package com.jalneria.activity;

import com.jalneria.download.ResultListener;

final class DownloadCallback implements ResultListener {
	final DownLoadActivity downloadActivity;
    private final String apkPath;

    DownloadCallback(DownLoadActivity downLoadActivity, String apkPath) {
        this.downloadActivity = downLoadActivity;
        this.apkPath = apkPath;
    }

    @Override
    public final void onFailed() {
        this.downloadActivity.runOnUiThread(new DownloadErrorRunnable(this));
    }

    @Override
    public final void onStatus(int percent) {
        this.downloadActivity.runOnUiThread(new ApkDownloadProgressTask(this, percent, this.apkPath));
    }
}
