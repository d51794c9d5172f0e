/*
 * Handles the back and submit buttons of the email-binding screen. Back finishes the activity.
 * Submit reads the activity's email field, checks that it is non-empty and that
 * DeviceUtils.isValidEmail accepts it, and then passes the text to
 * MyProfileBlindEmailActivity.submitEmail. The listener keeps no state of its own beyond the
 * activity it reads from.
 */
package com.jalneria.activity;

import android.view.View;

import com.jalneria.download.DeviceUtils;
import com.jalneria.download.ToastUtils;

/**
 * 绑定邮箱点击事件监听
 */
final class BindEmailClickListener implements View.OnClickListener {

	final MyProfileBlindEmailActivity activity;

	BindEmailClickListener(final MyProfileBlindEmailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final View v) {
		// Clicks from any view id other than these two fall through the switch and do nothing.
		switch (v.getId()) {
		// 关闭按钮
		case R.id.my_profile_back:
			activity.finish();
			break;
		// An empty field and an invalid address each show their own toast. Only a valid address
		// reaches submitEmail.
		case R.id.my_profile_submit:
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
					MyProfileBlindEmailActivity.submitEmail(activity, activity.emailInput.getText().toString());
				}
			}
			break;
		}
	}
}
