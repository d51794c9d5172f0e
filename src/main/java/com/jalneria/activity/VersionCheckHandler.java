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
		String string = message.getData().getString(Config.versionKey);
		// A null or empty version reply is ignored, and the start screen stays as it is.
		if (!TextUtils.isEmpty(string)) {
			try {
				JSONObject jSONObject = new JSONObject(string);
				String string2 = jSONObject.getString("version"); // 服务器版本号
				// The download URL is stored before the version comparison, so it is set even when
				// the versions match.
				Config.downloadUrl = jSONObject.getString("downurl");
				String localVersionName = this.activity.context.getPackageManager().getPackageInfo(this.activity.context.getPackageName(), 0).versionName;
				System.out.println("bbb" + localVersionName == new StringBuilder( String.valueOf(string2)).append(string2).toString());
				// Only an exact match with the installed versionName goes straight to
				// MainActivity. Any difference, for example "1.0" against "1.0.0", shows the
				// update dialog.
				if (localVersionName.equals(string2)) {
					this.activity.startActivity(new Intent(this.activity, MainActivity.class));
					this.activity.finish();
				} else {
					this.activity.loadingDialog.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
