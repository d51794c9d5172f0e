/*
 * Handles the two buttons of the main screen's dialog. One clears the activity's login
 * preferences; the other clears the preferences file named by Config.gamePhotoListAction. Either
 * way, the dialog closes.
 */
package com.jalneria.activity;

import android.content.Context;
import android.view.View;

import com.jalneria.download.Config;

/**
 * 主页弹框的两个按钮：清除登录信息、清除缓存
 */
final class GameItemClickListener implements View.OnClickListener {
	final MainActivity activity;

	GameItemClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.main_account_clear_login_relayout_btn:
			// 与外部游戏共享的登录数据
			this.activity.loginPrefs.edit().clear().commit();
			break;
		case R.id.main_account_clear_loadcache_relayour_btn:
			// 缓存的游戏图片列表
			this.activity.getSharedPreferences(Config.gamePhotoListAction, Context.MODE_PRIVATE).edit().clear().commit();
			break;
		}
		// This runs for any view id, matched or not, so every tap closes the dialog.
		this.activity.loadingDialog.dismiss();
	}
}
