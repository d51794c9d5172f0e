/*
 * Saves the start screen's server replies in shared preferences. For a user-info reply, the result
 * fields are decoded, error-checked and written to userPrefs, and then the head picture is loaded.
 * A game photo reply is written whole, together with the screen width, to gameListPrefs. The two
 * keys are handled independently, so one failing does not stop the other.
 */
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
        if (userInfo != null) {
            try {
                JSONObject replyJson = new JSONObject(StringCodec.decodeResponse(userInfo).toString());
                if (ResponseChecker.checkResponse(replyJson.get("errorcode").toString(), this.activity.context)) {
                    JSONObject userJson = new JSONObject(replyJson.get("result").toString());
                    // All values are queued on one editor and committed at the end. If a field is
                    // missing or has the wrong type, getInt or getString throws before the commit,
                    // and nothing from this reply is saved.
                    SharedPreferences.Editor appsetting = this.activity.userPrefs.edit();
                    appsetting.putInt("id", userJson.getInt("id"));
                    // Text fields go through StringCodec.decodeField before they are saved, while
                    // numeric and boolean fields are stored as received.
                    appsetting.putString("nickname", StringCodec.decodeField(userJson.getString("nickname")));
                    appsetting.putString("headpic", StringCodec.decodeField(userJson.getString("headpic")).toString() == null ? "" : StringCodec.decodeField(userJson.getString("headpic")).toString());
                    appsetting.putString("email", StringCodec.decodeField(userJson.getString("email")));
                    appsetting.putBoolean("emailbind", userJson.getBoolean("emailbind"));
                    appsetting.putString("rank", StringCodec.decodeField(userJson.getString("rank")));
                    appsetting.putInt("usertype", userJson.getInt("usertype"));
                    appsetting.putInt("isfrozen", userJson.getInt("isfrozen"));
                    appsetting.putInt("viplevel", userJson.getInt("viplevel"));
                    appsetting.putInt("wallet", userJson.getInt("wallet"));
                    appsetting.putInt("reward", userJson.getInt("reward"));
                    appsetting.putInt("totalamount", userJson.getInt("totalamount"));
                    appsetting.commit(); //提交用户信息
                    // The head picture loads only after the commit succeeds, and it uses the
                    // decoded headpic value.
                    NewStartActivity.loadHeadPic(this.activity, StringCodec.decodeField(userJson.getString("headpic")));
                }
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
        if (gamePhoto != null) {
            try {
                JSONObject replyJson = new JSONObject(StringCodec.decodeResponse(gamePhoto).toString());
                if (ResponseChecker.checkResponse(replyJson.get("errorcode").toString(), this.activity.context)) {
                    SharedPreferences.Editor appsetting = this.activity.gameListPrefs.edit();
                    // The checked reply is stored as one JSON string that still includes its
                    // errorcode field, so readers must parse it again.
                    appsetting.putString("gamephotolist", replyJson.toString());
                    appsetting.putInt("screenWidth", DeviceUtils.getScreenWidth(this.activity.context));
                    appsetting.commit(); // 把游戏图片列表写入本地
                }
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
        super.handleMessage(message);
	}
}
