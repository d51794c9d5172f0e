/*
 * Starts the system camera from the photo dialog. It closes the dialog and checks that external
 * storage is mounted. It then names the file after the current time in milliseconds plus .png,
 * creates the shared screenshot directory if it is absent, and asks the camera to write the photo
 * there. The chosen name is kept in the static MyProfileActivity.fileName.
 */
package com.jalneria.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.util.Date;

/**
 * 相机按钮监听器
 * 
 */
final class CameraClickListener implements View.OnClickListener {

	final MyProfileActivity activity;

	CameraClickListener(final MyProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// 消除相册选取对话框
		activity.photoDialog.dismiss();
		// 判断SD卡是否存在
		final String status = Environment.getExternalStorageState();
		// When storage is not mounted, the click only closes the dialog.
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			// 用相机拍摄照片，并将照片保存在SD卡上
			try {
				MyProfileActivity.fileName = "";
				// 图片的名字(时间)
				MyProfileActivity.fileName = String.valueOf((new Date()).getTime())
						+ ".png";
				if (!MyProfileActivity.screenshotDir.exists()) {
					MyProfileActivity.screenshotDir.mkdirs();
				}
				// 启动系统相机
				final Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// 指拍摄照片的位置
				final Uri uri = Uri.fromFile(new File(
						MyProfileActivity.screenshotDir, MyProfileActivity.fileName));
				intent.putExtra("orientation", 0);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				// Request code 6 identifies this capture when the result comes back to the
				// activity.
				activity.startActivityForResult(intent, 6);
			} catch (ActivityNotFoundException e) {
			}
		}
	}
}
