/*
 * Routes clicks from the main screen's navigation views. Most view ids open another activity,
 * while refresh, the root layout and the all-game menu call MainActivity.launchGame with a game
 * index. Several ids lead to the same screen: both btn_wallet and myprofile_nav_account start
 * NewShopActivity.
 */
package com.jalneria.activity;

import android.content.Intent;
import android.view.View;

/**
 * 主页 左右侧导航栏
 */
final class MainNavClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainNavClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {

		// 我的资料
		case R.id.iv_my_avatar:
			this.activity.startActivity(new Intent(this.activity,
					MyProfileActivity.class));
			break;

		// 进入商店
		case R.id.btn_wallet:
			this.activity.startActivity(new Intent(this.activity,
					NewShopActivity.class));
			break;

		// 客服
		case R.id.btn_settings:
			this.activity.startActivity(new Intent(this.activity,
					CustomerServiceActivity.class));
			break;

		// 信息 转到通知
		case R.id.footerLayout:
			this.activity.startActivity(new Intent(this.activity,
					NoticeActivity.class));
			break;

		case R.id.btn_refresh:
		case R.id.rootLayout:

			// 转向下一个默认的游戏
			if (this.activity.gameList.size() > 3) {
				int nextGameIndex = this.activity.gameSwitcher
						.nextIndex()
						% (this.activity.gameList.size() - 1);
				MainActivity.launchGame(this.activity,
						nextGameIndex);
			} else if (this.activity.gameList.size() <= 3) {

				int nextGameIndex = this.activity.gameSwitcher
						.nextIndex() % 3;
				MainActivity.launchGame(this.activity,
						nextGameIndex);
			}

			break;

		// 任务
		case R.id.btn_reward_info:
			this.activity.startActivity(new Intent(this.activity,
					TaskActivity.class));
			break;

		// 进入商店
		case R.id.myprofile_nav_account:
			this.activity.startActivity(new Intent(this.activity,
					NewShopActivity.class));
			break;

		// 排行
		case R.id.bottomLayout:
			this.activity.startActivity(new Intent(this.activity,
					RankActivity.class));
			break;

		// 用户参与
		case R.id.btn_back:
			this.activity.startActivity(new Intent(this.activity,
					UserInvolvementActivity.class));
			break;

		// 直接跳转到该游戏
		case R.id.btn_all_game_menu:
			// The fixed index 1001 goes to launchGame as it is, without the modulo used above.
			MainActivity.launchGame(this.activity, 1001);
			break;
		}
	}
}
