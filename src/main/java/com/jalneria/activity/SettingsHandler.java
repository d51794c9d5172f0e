/*
 * Main-thread handler for the password-change reply. It takes the string stored under
 * Config.setPasswordResultKey, dismisses the loading dialog if it is showing, and decodes and
 * parses the string as JSON. When ResponseChecker accepts the errorcode, it shows a success toast,
 * opens CustomerServiceActivity and finishes the settings activity.
 */
package com.jalneria.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.jalneria.download.Config;
import com.jalneria.download.ResponseChecker;
import com.jalneria.download.StringCodec;
import com.jalneria.download.ToastUtils;

import org.json.JSONObject;

final class SettingsHandler extends Handler {
	final SettingsActivity activity;

	SettingsHandler(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		String pwResult = msg.getData()
				.getString(Config.setPasswordResultKey);

		if ((activity.loadingDialog != null)
				&& (activity.loadingDialog
						.isShowing())) {
			activity.loadingDialog
					.dismiss();
		}
		
		try {
			JSONObject jsonObject = new JSONObject(
					StringCodec.decode(pwResult).toString());
			if (ResponseChecker.checkResponse(jsonObject.get("errorcode").toString(), activity.context)) {
				ToastUtils.showToast(activity.context, activity.context
						.getString(
								R.string.settings_pwd_changed));
				activity.startActivity(new Intent(activity,
						CustomerServiceActivity.class));
				activity.finish();
			} else {
				// A rejected errorcode returns before super.handleMessage, while a thrown
				// exception is only logged and still reaches it.
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.handleMessage(msg);
	}
}
