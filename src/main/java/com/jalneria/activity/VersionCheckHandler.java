/*
 * Decides at start-up whether to offer an update. The plain JSON version reply gives the server
 * version and the download URL, and the installed versionName is compared with that version. A
 * match goes straight to MainActivity, and any difference shows the update dialog.
 */
package com.jalneria.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jalneria.download.Config;

import org.json.JSONObject;

final class VersionCheckHandler extends Handler {
	final NewStartActivity activity;

	VersionCheckHandler(NewStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		String reply = message.getData().getString(Config.versionKey);
		if (!TextUtils.isEmpty(reply)) {
			try {
				JSONObject versionJson = new JSONObject(reply);
				String serverVersion = versionJson.getString("version"); // 服务器版本号
				// The download URL is saved in Config before the comparison, whether or not an
				// update turns out to be needed.
				Config.downloadUrl = versionJson.getString("downurl");
				String localVersionName = this.activity.context.getPackageManager().getPackageInfo(this.activity.context.getPackageName(), 0).versionName;
				System.out.println("bbb" + localVersionName == new StringBuilder( String.valueOf(serverVersion)).append(serverVersion).toString());
				// The comparison is an exact string match, so "1.2" and "1.2.0" count as different
				// and show the update dialog. A null or empty reply, or any exception, leaves the
				// start screen as it is.
				if (localVersionName.equals(serverVersion)) {
					this.activity.startActivity(new Intent(this.activity, MainActivity.class));
					this.activity.finish();
				} else {
					this.activity.updateDialog.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
