/*
 * Starts downloading the update package as soon as the screen opens and saves it as GameUpdate.apk
 * in a gamedata folder on external storage. UpdateDownloadListener receives the download's
 * callbacks. Both buttons start disabled, and the Back key is swallowed so the screen cannot be
 * left with Back.
 */
package com.jalneria.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.jalneria.R;
import com.jalneria.download.Config;
import com.jalneria.download.DownloadTask;

public class UpdateActivity extends Activity{
	Context context = this;
	Button downloadButton;
	Button cancelButton;
	TextView progressText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update);
		downloadButton = (Button) findViewById(R.id.button_update_download);
		cancelButton = (Button) findViewById(R.id.button_update_cancel);
		progressText = (TextView) findViewById(R.id.textview_update_progress);
		
		// Both buttons start disabled. Their listeners are attached below, but they cannot be
		// clicked until something enables them.
		downloadButton.setEnabled(false);
		cancelButton.setEnabled(false);
		
		String url =  Config.downloadUrl;
		// 下载完毕后存放的地址
		String localFilePath = Environment.getExternalStorageDirectory() + "/gamedata/" + "/GameUpdate.apk";
		DownloadTask downloadTask = new DownloadTask(context, url, localFilePath, new UpdateDownloadListener(this));
		// The download starts in onCreate, before the button listeners are attached.
		downloadTask.startDownload();
		
		downloadButton.setOnClickListener(new UpdateEmptyClickListener(this));
		cancelButton.setOnClickListener(new UpdateCloseClickListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning false without calling super skips the default Back handling, so the
			// activity is not finished by Back.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onPause() {
		super.onPause();
	}

	public void onResume() {
		super.onResume();
	}
}
