/*
 * Dispatches clicks on the profile screen by view id: back, avatar upload, account details, email
 * binding, login, register and edit name.
 */
package com.jalneria.activity;

import android.content.Intent;
import android.view.View;

/**
 * 我的资料控件监听器
 * 
 */
final class ProfileClickListener implements View.OnClickListener {

	final MyProfileActivity activity;

	ProfileClickListener(final MyProfileActivity activity) {
		this.activity = activity;
	}

	/**
	 * Before most child screens open, this activity is pushed onto app.activityList. A later flow
	 * can then finish it together with the rest of the stack.
	 */
	public final void onClick(final View v) {
		switch (v.getId()) {
		// 关闭页面
		case R.id.wallet_act_back:
			activity.finish();
			break;
		// 上传头像
		case R.id.personal_photo:
			// Avatar upload only shows the photo dialog and does not push the activity.
			MyProfileActivity.showPhotoDialog(activity);
			break;
		// 账户详情
		case R.id.personal_total_money:
			activity.startActivity(new Intent(activity,
					MyProfileAccountDetailsActivity.class));
			activity.app.activityList.add(activity);
			break;
		// 绑定邮箱
		case R.id.personal_email:
			// The click is ignored once emailbind is true. Otherwise usertype 0, which is also the
			// default when unset, goes to the login screen, and any other value goes to the
			// bind-email screen.
			if (!activity.prefs
					.getBoolean("emailbind", false)) {
				if (activity.prefs.getInt("usertype", 0) == 0) {
					activity.startActivity(new Intent(activity,
							MyProfileLoginActivity.class));
					activity.app.activityList.add(activity);
				} else {
					activity.startActivity(new Intent(activity,
							MyProfileBlindEmailActivity.class));
					activity.app.activityList.add(activity);
				}
			}
			break;
		// 登录
		case R.id.personal_login:
			// Login and register both open MyProfileLoginActivity. Here the activity is pushed
			// before starting, while the other cases push it after starting.
			activity.app.activityList.add(activity);
			activity.startActivity(new Intent(activity,
					MyProfileLoginActivity.class));
			break;
		// 注册
		case R.id.my_profile_register_btn:
			activity.app.activityList.add(activity);
			activity.startActivity(new Intent(activity,
					MyProfileLoginActivity.class));
			break;
		case R.id.personal_edit_name:
			activity.startActivity(new Intent(activity,
			MyProfileModifyUserNameActivity.class));
			activity.app.activityList.add(activity);
			break;
		}
	}
}
