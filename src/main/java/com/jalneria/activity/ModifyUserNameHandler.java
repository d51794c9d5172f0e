/*
 * Applies the server's reply to a user name change. The reply string from the message bundle is
 * decoded to JSON. When the errorcode is accepted, the handler saves the new nickname locally,
 * shows a success toast and finishes every tracked activity along with this one.
 */
package com.jalneria.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalneria.R;
import com.jalneria.download.Config;
import com.jalneria.download.ResponseChecker;
import com.jalneria.download.StringCodec;
import com.jalneria.download.ToastUtils;

import org.json.JSONObject;

final class ModifyUserNameHandler extends Handler {

	final MyProfileModifyUserNameActivity	activity;

	private ModifyUserNameHandler(MyProfileModifyUserNameActivity myProfileModifyUserNameActivity)
	{
		super();
		activity = myProfileModifyUserNameActivity;
	}

	ModifyUserNameHandler(MyProfileModifyUserNameActivity myProfileModifyUserNameActivity, byte unused)
	{
		this(myProfileModifyUserNameActivity);
	}

	public final void handleMessage(Message message)
	{
		Bundle bundle = message.getData();
		String modifyUserNameResult = bundle.getString(Config.modifyUserNameResultKey);
		// The progress dialog is closed first so it goes away on every outcome.
		if (activity.progressDialog != null && activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();
		try {
			JSONObject jsonObject = new JSONObject(StringCodec.decodeResponse(modifyUserNameResult).toString());
			if (ResponseChecker.checkResponse(jsonObject.get("errorcode").toString(), activity.context)){
				SharedPreferences.Editor editor = activity.prefs.edit();
				// The stored nickname is the text still in the input field, not a value from the
				// reply, so it depends on the field holding what was sent.
				editor.putString("nickname", activity.nameInput.getText().toString());
				editor.commit();
				ToastUtils.showToast(activity.context, activity.context.getString(R.string.modifySuccessful));
				// This activity joins the shared list so the loop finishes it too, and clearing
				// the list afterwards leaves no finished activity in it.
				activity.app.activityList.add(activity);
				for (int i = 0; i < activity.app.activityList.size(); i++) {
					(activity.app.activityList.get(i)).finish();
				}
				activity.app.activityList.clear();
			} else {
				// A rejected errorcode returns with no toast from this handler and skips
				// super.handleMessage.
				return;
			}
		} catch (Exception e) {
			// A decode or parse failure shows the network anomaly toast and, unlike a rejection,
			// still reaches super.handleMessage.
			e.printStackTrace();
			ToastUtils.showToast(activity.context, activity.context.getString(R.string.network_anomaly));
		}
		super.handleMessage(message);
	}

}
