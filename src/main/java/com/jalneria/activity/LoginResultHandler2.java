/*
 * Refreshes the signed-in user's data on MainActivity from the reply stored under
 * Config.refreshUserResultKey. When the errorcode is accepted, the nested result object is copied
 * field by field into userPrefs, with nickname, headpic, email and rank passed through
 * StringCodec.decodeField. The views are then filled by reading back from the preferences rather
 * than from the JSON, so they show what was saved.
 */
package com.jalneria.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.jalneria.download.Config;
import com.jalneria.download.ResponseChecker;
import com.jalneria.download.StringCodec;
import com.jalneria.imageloader.ImageLoader;

import org.json.JSONObject;

/**
 * 用户信息刷新结果处理
 * 
 */
final class LoginResultHandler2 extends Handler {

	final MainActivity activity;

	LoginResultHandler2(final MainActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(final Message msg) {
		final String result = msg.getData().getString(
				Config.refreshUserResultKey);
		try {
			final JSONObject responseObject = new JSONObject(StringCodec
					.decode(result).toString());
			if (ResponseChecker.checkResponse(responseObject.get(
					"errorcode").toString(), activity.context)) {
				// The result value is re-parsed from its string form, so it is accepted both as a
				// nested object and as JSON text.
				final JSONObject userInfo = new JSONObject(responseObject.get(
						"result").toString());
				// 保存用户信息到SharedPreferences
				final SharedPreferences.Editor editor = activity.userPrefs
						.edit();
				// 用户id
				editor.putInt("id", userInfo
						.getInt("id"));
				// 用户昵称
				editor.putString("nickname", StringCodec
						.decodeField(userInfo
								.getString("nickname")));
				// 用户头像
				editor.putString("headpic", StringCodec
						.decodeField(
								userInfo.getString("headpic"))
						.toString() == null ? "" : StringCodec.decodeField(
						userInfo.getString("headpic"))
						.toString());
				// 用户邮箱
				editor.putString("email", StringCodec
						.decodeField(userInfo
								.getString("email")));
				// 邮箱是否绑定
				editor.putBoolean("emailbind", userInfo
						.getBoolean("emailbind"));
				// 用户等级
				editor.putString("rank", StringCodec
						.decodeField(userInfo
								.getString("rank")));
				// 用户类型
				editor.putInt("usertype", userInfo
						.getInt("usertype"));
				// 用户是否被冻结
				editor.putInt("isfrozen", userInfo
						.getInt("isfrozen"));
				// 用户vip等级
				editor.putInt("viplevel",
						userInfo
								.getInt("viplevel"));
				// 用户钱包
				editor.putInt("wallet",
						userInfo
								.getInt("wallet"));
				// 用户奖励
				editor
						.putInt(
								"reward",
								userInfo
										.getInt("reward"));
				// 用户总金额
				editor
						.putInt(
								"totalamount",
								userInfo
										.getInt("totalamount"));
				// Reached only when every field above was read. A missing or mistyped key throws
				// before this point, so none of the staged values are saved.
				editor.commit();
				// The wallet view shows totalamount, not wallet, and shows 0 if that value was
				// never stored.
				activity.walletView.setText(String
						.valueOf(activity.userPrefs.getInt(
								"totalamount", 0)));
				activity.nicknameView.setText(String
						.valueOf(activity.userPrefs.getString("nickname", "")));
				if (activity.userPrefs.getString("headpic", "").toString() != null
						&& !activity.userPrefs.getString("headpic", "").toString().equals(
								"")) {
					// With a non-empty headpic, the image loader fetches it into the avatar view;
					// otherwise the default photo background is set.
					new ImageLoader().displayImage(activity.userPrefs
									.getString("headpic", "")
									.toString(), activity.avatarView);
				} else {
					activity.avatarView
							.setBackgroundResource(R.drawable.my_profile_photo_bg);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.handleMessage(msg);
	}
}
