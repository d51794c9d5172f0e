/*
 * Downloads the external game's install package to external storage as soon as the screen opens.
 * DownloadTask fetches Config.buyuResUrl into apkPath and reports to a DownloadCallback, which
 * gets this activity and the same path. The versionNumber extra and the version preferences are
 * kept on the activity for later use. refreshDownloadState hides the progress bar once the
 * download ends.
 */
package com.jalneria.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalneria.R;
import com.jalneria.download.Config;
import com.jalneria.download.DownloadTask;

/**
 * 下载外部游戏 (捕鱼) 的安装包
 */
public class DownLoadActivity extends Activity {
	Context context = this;
	TextView progressText;
	ProgressBar progressBar;
	SharedPreferences versionPrefs;
	int versionNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download);
		progressText = (TextView) findViewById(R.id.textview_download_progress);
		progressBar = (ProgressBar) findViewById(R.id.progressbar_download);
		// 下载完成后记下的版本号，主页用它判断已装的游戏是否最新
		versionPrefs = getSharedPreferences(Config.buyuVersionAction, Context.MODE_PRIVATE);
		// A missing extra gives 0.
		versionNumber = getIntent().getIntExtra("versionNumber", 0);

		// The same string is both the task's target file and the path handed to the callback, so
		// the two always name one file.
		String apkPath = Environment.getExternalStorageDirectory() + "/jalneria//TFIGame.apk";
		new DownloadTask(context, Config.buyuResUrl, apkPath, new DownloadCallback(this, apkPath)).startDownload();
	}

	// 下载结束（完成或失败）后停止转圈
	static void refreshDownloadState(DownLoadActivity activity) {
		activity.progressBar.setVisibility(View.GONE);
	}
}
