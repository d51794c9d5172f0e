/*
 * Routes clicks on the login screen that is opened from the profile: back, submit, registration,
 * forgotten password and guest. Submit checks in order that the email is non-empty and valid and
 * that the password is non-empty and 6 to 12 characters long. It shows the toast for the first
 * check that fails, and only then calls MyProfileLoginActivity.login. Opening registration or
 * password reset records this activity in app.activityList, where a later flow can finish it with
 * the rest.
 */
package com.jalneria.activity;

import android.content.Intent;
import android.view.View;

import com.jalneria.download.DeviceUtils;
import com.jalneria.download.ToastUtils;

/**
 * 登录点击事件监听
 * 来自我的资料
 * 
 */
final class LoginClickListener implements View.OnClickListener {

	final MyProfileLoginActivity activity;

	LoginClickListener(final MyProfileLoginActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final View v) {
		switch (v.getId()) {
		// 关闭按钮
		case R.id.my_profile_login_back:
			activity.finish();
			break;
		case R.id.my_profile_login_submit:
			// 检查输入项正确与否
			if (activity.emailInput.getText().toString() == null
					|| activity.emailInput.getText().toString().equals("")) {
				ToastUtils.showToast(activity.context,
						activity.context.getString(R.string.register_toast_email_length));
			} else {
				// 检查邮箱输入是否正确
				if (!DeviceUtils.isValidEmail(activity.emailInput.getText()
						.toString())) {
					ToastUtils.showToast(activity.context,
							activity.context.getString(R.string.register_toast_email_invalid));
				} else {
					if (activity.passwordInput.getText().toString() == null
							|| activity.passwordInput.getText().toString().equals("")) {
						ToastUtils.showToast(activity.context,
								activity.context.getString(R.string.register_toast_login_pwd_null));
					} else {
						// 密码长度须在6到12位之间
						if (activity.passwordInput.getText().toString().length() < 6) {
							ToastUtils.showToast(activity.context,
									activity.context.getString(R.string.register_toast_login_pwd_length_min));
						} else if (activity.passwordInput.getText().toString().length() > 12) {
							ToastUtils.showToast(activity.context,
									activity.context.getString(R.string.register_toast_login_pwd_length_max));
						} else {
							MyProfileLoginActivity.login(activity, activity.emailInput.getText().toString(), 
											activity.passwordInput.getText().toString());
						}
					}
				}
			}
			break;
		case R.id.my_profile_login_toregister:
			activity.startActivity(new Intent(activity,
					MyprofileRegisterActivity.class));
			activity.app.activityList.add(activity);
			break;
		case R.id.my_profile_login_phone:
			activity.startActivity(new Intent(activity,
					MyProfileForgetPassWordActivity.class));
			activity.app.activityList.add(activity);
			break;
		case R.id.my_profile_login_guest:
			// Guest mode adds this activity and finishes the whole recorded stack. It then clears
			// the list so that no finished activities remain in it.
			activity.app.activityList.add(activity);
			for (int i = 0; i < activity.app.activityList.size(); i++) {
				activity.app.activityList.get(i).finish();
			}
			activity.app.activityList.clear();
			break;
		}
	}
}
