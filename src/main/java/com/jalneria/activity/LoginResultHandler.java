/*
 * Applies login replies for the login screen. It reads two reply strings from the message bundle,
 * one for the normal login and one for the Facebook login, and handles them in turn. For each
 * reply it decodes the string to JSON and checks its errorcode. On success it stores the user's
 * profile in shared preferences, marks the app as logged in, may start an avatar download, and
 * finishes every tracked activity along with this one. The two blocks are the same except for the
 * reply they read, so a change to one usually belongs in both.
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

final class LoginResultHandler extends Handler {
	final MyProfileLoginActivity	activity;

	private LoginResultHandler(MyProfileLoginActivity myProfileLoginActivity)
	{
		super();
		activity = myProfileLoginActivity;
	}

	LoginResultHandler(MyProfileLoginActivity myProfileLoginActivity, byte unused)
	{
		this(myProfileLoginActivity);
	}

	public final void handleMessage(Message message)
	{
		Bundle bundle = message.getData();
		String result = bundle.getString(Config.loginResultKey);
		String fbresult = bundle.getString(Config.facebookLoginResultKey);
		// The loading dialog is closed before any parsing, so it disappears whether a reply
		// succeeds, is rejected or fails to parse.
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
			activity.loadingDialog.dismiss();
		try {
			JSONObject returnJsonobject = new JSONObject(StringCodec.decodeResponse(result).toString());
			// Only a reply that ResponseChecker accepts goes on to store the profile. The user's
			// fields sit in the nested result object, which is parsed again from its string form.
			if (ResponseChecker.checkResponse(returnJsonobject.get("errorcode").toString(), activity.context)){
				JSONObject jsonobjectResult = new JSONObject(returnJsonobject.get("result").toString());
				// String fields pass through StringCodec.decodeField, while numeric and boolean
				// fields are stored as read. A missing key makes its JSON getter throw before
				// commit, so none of the fields from that reply are saved.
				SharedPreferences.Editor editor = (activity.prefs).edit();
				editor.putInt("id", jsonobjectResult.getInt("id"));
				editor.putString("nickname", StringCodec.decodeField(jsonobjectResult.getString("nickname")));
				editor.putString("headpic",
					StringCodec.decodeField(jsonobjectResult.getString("headpic")).toString() == null ? ""
						: StringCodec.decodeField(jsonobjectResult.getString("headpic")).toString());
				editor.putString("email", StringCodec.decodeField(jsonobjectResult.getString("email")));
				editor.putBoolean("emailbind", jsonobjectResult.getBoolean("emailbind"));
				editor.putString("rank", StringCodec.decodeField(jsonobjectResult.getString("rank")));
				editor.putInt("usertype", jsonobjectResult.getInt("usertype"));
				editor.putInt("isfrozen", jsonobjectResult.getInt("isfrozen"));
				editor.putInt("viplevel", jsonobjectResult.getInt("viplevel"));
				editor.putInt("wallet", jsonobjectResult.getInt("wallet"));
				editor.putInt("reward", jsonobjectResult.getInt("reward"));
				editor.putInt("totalamount", jsonobjectResult.getInt("totalamount"));
				editor.putBoolean("islogin", true);
				// commit writes synchronously, so the stored profile is in place before the
				// logged-in flag is set and the activities are finished.
				editor.commit();
				activity.app.isLoggedIn = true;
				// The avatar is fetched in the background only when the decoded URL is non-empty
				// and the memory cache holds no bitmap for it.
				if (StringCodec.decodeField(jsonobjectResult.getString("headpic")) != null
					&& !StringCodec.decodeField(jsonobjectResult.getString("headpic")).equals("")
					&& activity.memoryCache.getBitmapFromCache(StringCodec.decodeField(jsonobjectResult.getString("headpic"))) == null)
					(new AvatarLoadTask(activity, (byte) 0)).execute(new String[] {StringCodec.decodeField(jsonobjectResult.getString("headpic"))});
				ToastUtils.showToast(activity.context, activity.context.getString(R.string.loginSuccess));
				// This activity is added to the shared list so the loop finishes it together with
				// the screens that led to it. The list is then cleared so no finished activity
				// stays referenced there.
				activity.app.activityList.add(activity);
				for (int i = 0; i < activity.app.activityList.size(); i++) {
					activity.app.activityList.get(i).finish();
				}
				activity.app.activityList.clear();
			} else {
				// A rejected errorcode shows the error toast and returns at once. The Facebook
				// reply is then never examined and super.handleMessage is not called.
				ToastUtils.showToast(activity.context, activity.context.getString(R.string.newPaymentError));
				return;
			}

		} catch (Exception e) {
			// A decode or parse failure is only printed. Unlike a rejected reply, it lets control
			// go on to the Facebook block below.
			e.printStackTrace();
		}
		// The same steps as above, applied to the Facebook login reply.
		try {
			JSONObject returnJsonobject = new JSONObject(StringCodec.decodeResponse(fbresult).toString());
			if (ResponseChecker.checkResponse(returnJsonobject.get("errorcode").toString(), activity.context)){
				JSONObject jsonobjectResult = new JSONObject(returnJsonobject.get("result").toString());
				SharedPreferences.Editor editor = (activity.prefs).edit();
				editor.putInt("id", jsonobjectResult.getInt("id"));
				editor.putString("nickname", StringCodec.decodeField(jsonobjectResult.getString("nickname")));
				editor.putString("headpic",
					StringCodec.decodeField(jsonobjectResult.getString("headpic")).toString() == null ? ""
						: StringCodec.decodeField(jsonobjectResult.getString("headpic")).toString());
				editor.putString("email", StringCodec.decodeField(jsonobjectResult.getString("email")));
				editor.putBoolean("emailbind", jsonobjectResult.getBoolean("emailbind"));
				editor.putString("rank", StringCodec.decodeField(jsonobjectResult.getString("rank")));
				editor.putInt("usertype", jsonobjectResult.getInt("usertype"));
				editor.putInt("isfrozen", jsonobjectResult.getInt("isfrozen"));
				editor.putInt("viplevel", jsonobjectResult.getInt("viplevel"));
				editor.putInt("wallet", jsonobjectResult.getInt("wallet"));
				editor.putInt("reward", jsonobjectResult.getInt("reward"));
				editor.putInt("totalamount", jsonobjectResult.getInt("totalamount"));
				editor.putBoolean("islogin", true);
				editor.commit();
				activity.app.isLoggedIn = true;
				if (StringCodec.decodeField(jsonobjectResult.getString("headpic")) != null
					&& !StringCodec.decodeField(jsonobjectResult.getString("headpic")).equals("")
					&& activity.memoryCache.getBitmapFromCache(StringCodec.decodeField(jsonobjectResult.getString("headpic"))) == null)
					(new AvatarLoadTask(activity, (byte) 0)).execute(new String[] {StringCodec.decodeField(jsonobjectResult.getString("headpic"))});
				ToastUtils.showToast(activity.context, activity.context.getString(R.string.loginSuccess));
				activity.app.activityList.add(activity);
				for (int j = 0; j < activity.app.activityList.size(); j++) {
					activity.app.activityList.get(j).finish();
				}
				activity.app.activityList.clear();
			} else {
				ToastUtils.showToast(activity.context, activity.context.getString(R.string.newPaymentError));
				return;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when neither reply was rejected by checkResponse.
		super.handleMessage(message);
	}
}
