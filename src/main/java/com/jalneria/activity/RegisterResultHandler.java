/*
 * Applies the server's reply to a registration. The reply string from the message bundle is
 * decoded into JSON. When its errorcode is accepted, the new user's profile is stored in shared
 * preferences, an avatar download may start, the app is marked as logged in, and every tracked
 * activity is finished along with this one.
 */
package com.jalneria.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.jalneria.R;
import com.jalneria.download.Config;
import com.jalneria.download.ResponseChecker;
import com.jalneria.download.StringCodec;
import com.jalneria.download.ToastUtils;

import org.json.JSONObject;

final class RegisterResultHandler extends Handler {

	final MyprofileRegisterActivity	activity;

	private RegisterResultHandler(MyprofileRegisterActivity myProfileRegisterActivity)
	{
		super();
		activity = myProfileRegisterActivity;
	}

	RegisterResultHandler(MyprofileRegisterActivity myProfileRegisterActivity, byte unused)
	{
		this(myProfileRegisterActivity);
	}

	public final void handleMessage(Message message)
	{
		String regResult = message.getData().getString(Config.registerResultKey);
		// The loading dialog is closed first so it disappears on every outcome, including a reply
		// that fails to parse.
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
			activity.loadingDialog.dismiss();
		try {
			JSONObject resultObj = new JSONObject(StringCodec.decodeResponse(regResult).toString());
			// Only an errorcode that ResponseChecker accepts leads on to the nested result object
			// holding the user's fields.
			if (ResponseChecker.checkResponse(resultObj.get("errorcode").toString(), activity.context)) {
				JSONObject result = new JSONObject(resultObj.get("result").toString());
				// String fields are decoded with StringCodec.decodeField, while numeric and
				// boolean fields are stored as read. A missing key throws before commit, so none
				// of this reply's fields are saved.
				SharedPreferences.Editor editor = activity.prefs.edit();	
				editor.putInt("id", result.getInt("id"));
				editor.putString("nickname",
					StringCodec.decodeField(result.getString("nickname")));
				editor.putString("headpic",
					StringCodec.decodeField(result.getString("headpic")).toString() == null ? ""
						: StringCodec.decodeField(result.getString("headpic")).toString());
				editor.putString("email",
					StringCodec.decodeField(result.getString("email")));
				editor.putBoolean("emailbind", result.getBoolean("emailbind"));
				editor.putString("rank",
					StringCodec.decodeField(result.getString("rank")));
				editor.putInt("usertype", result.getInt("usertype"));
				editor.putInt("isfrozen", result.getInt("isfrozen"));
				editor.putInt("viplevel", result.getInt("viplevel"));
				editor.putInt("wallet", result.getInt("wallet"));
				editor.putInt("reward", result.getInt("reward"));
				editor.putInt("totalamount", result.getInt("totalamount"));
				editor.putBoolean("islogin", true);
				// commit writes synchronously, so the profile is stored before the avatar check
				// and the logged-in flag.
				editor.commit();
				// The avatar is fetched in the background only when the decoded URL is non-empty
				// and the memory cache holds no bitmap for it.
				if (StringCodec.decodeField(result.getString("headpic")) != null
					&& !StringCodec.decodeField(result.getString("headpic")).equals("")
					&& activity.memoryCache.getBitmapFromCache(StringCodec.decodeField(result.getString("headpic"))) == null)
					(new BitmapLoadTask(activity, (byte) 0)).execute(new String[] {StringCodec.decodeField(result.getString("headpic"))});
				ToastUtils.showToast(activity.context, activity.context.getString(R.string.regSuccessful));
				activity.app.isLoggedIn = true;
				// This activity joins the shared list so the loop finishes it too, and clearing
				// the list afterwards leaves no finished activity in it.
				activity.app.activityList.add(activity);
				for (int i = 0; i < activity.app.activityList.size(); i++) {
					(activity.app.activityList.get(i)).finish();
				}
				activity.app.activityList.clear();
			} else {
				// A rejected errorcode shows the registration failure toast and returns, skipping
				// super.handleMessage.
				ToastUtils.showToast(activity.context, activity.context.getString(R.string.regFailed));
				return;
			}
		} catch (Exception e) {
			// A decode or parse failure is only printed, with no toast, and super.handleMessage
			// still runs after it.
			e.printStackTrace();
		}
		super.handleMessage(message);
	}
}
