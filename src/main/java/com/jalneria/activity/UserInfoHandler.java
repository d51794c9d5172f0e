package com.jalneria.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalneria.download.Config;
import com.jalneria.download.DeviceUtils;
import com.jalneria.download.ResponseChecker;
import com.jalneria.download.StringCodec;

import org.json.JSONObject;

/**
 * Saves the user profile and the game photo list from start-up replies into two separate
 * preference files.
 */
final class UserInfoHandler extends Handler {
	final NewStartActivity activity;

	UserInfoHandler(NewStartActivity startActivity) {
		this.activity = startActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		Bundle data = message.getData();
        String userInfo = data.getString(Config.userInfoKey);
        String gamePhoto = data.getString(Config.gamePhotoKey);
        // The two replies are handled independently. A failed check or parse of one still lets the
        // other be saved.
        if (userInfo != null) {
            try {
                JSONObject jSONObject = new JSONObject(StringCodec.decodeResponse(userInfo).toString());
                if (ResponseChecker.checkResponse(jSONObject.get("errorcode").toString(), this.activity.context)) {
                    JSONObject jSONObject2 = new JSONObject(jSONObject.get("result").toString());
                    SharedPreferences.Editor appsetting = this.activity.userPrefs.edit();
                    // A missing or mistyped field throws before commit, so the profile is saved
                    // either whole or not at all.
                    appsetting.putInt("id", jSONObject2.getInt("id"));
                    appsetting.putString("nickname", StringCodec.decodeField(jSONObject2.getString("nickname")));
                    appsetting.putString("headpic", StringCodec.decodeField(jSONObject2.getString("headpic")).toString() == null ? "" : StringCodec.decodeField(jSONObject2.getString("headpic")).toString());
                    appsetting.putString("email", StringCodec.decodeField(jSONObject2.getString("email")));
                    appsetting.putBoolean("emailbind", jSONObject2.getBoolean("emailbind"));
                    appsetting.putString("rank", StringCodec.decodeField(jSONObject2.getString("rank")));
                    appsetting.putInt("usertype", jSONObject2.getInt("usertype"));
                    appsetting.putInt("isfrozen", jSONObject2.getInt("isfrozen"));
                    appsetting.putInt("viplevel", jSONObject2.getInt("viplevel"));
                    appsetting.putInt("wallet", jSONObject2.getInt("wallet"));
                    appsetting.putInt("reward", jSONObject2.getInt("reward"));
                    appsetting.putInt("totalamount", jSONObject2.getInt("totalamount"));
                    appsetting.commit(); //提交用户信息
                    // The head picture loads only after commit, so the stored profile is already
                    // in place.
                    NewStartActivity.loadHeadPic(this.activity, StringCodec.decodeField(jSONObject2.getString("headpic")));
                }
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
        if (gamePhoto != null) {
            try {
                JSONObject jSONObject = new JSONObject(StringCodec.decodeResponse(gamePhoto).toString());
                if (ResponseChecker.checkResponse(jSONObject.get("errorcode").toString(), this.activity.context)) {
                    SharedPreferences.Editor appsetting = this.activity.gameListPrefs.edit();
                    // The whole decoded reply, including its error code, is stored as JSON text,
                    // with the current screen width beside it.
                    appsetting.putString("gamephotolist", jSONObject.toString());
                    appsetting.putInt("screenWidth", DeviceUtils.getScreenWidth(this.activity.context));
                    appsetting.commit(); // 把游戏图片列表写入本地
                }
            } catch (Exception err2) {
                err2.printStackTrace();
            }
        }
        super.handleMessage(message);
	}
}
