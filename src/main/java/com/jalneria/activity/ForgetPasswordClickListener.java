/*
 * Handles the back and submit buttons of the forgotten-password screen. Back finishes the
 * activity. Submit reads the email field, checks that it is non-empty and that
 * DeviceUtils.isValidEmail accepts it, and then passes the text to
 * MyProfileForgetPassWordActivity.requestPasswordReset. The listener keeps no state beyond the
 * activity it reads from.
 */
package com.jalneria.activity;

import android.view.View;

import com.jalneria.download.DeviceUtils;
import com.jalneria.download.ToastUtils;

/**
 * 忘记密码点击事件监听
 */
final class ForgetPasswordClickListener implements View.OnClickListener {

	final MyProfileForgetPassWordActivity activity;

	ForgetPasswordClickListener(final MyProfileForgetPassWordActivity activity) {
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
		// reaches requestPasswordReset.
		case R.id.my_profile_submit:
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
					MyProfileForgetPassWordActivity.requestPasswordReset(activity, activity.emailInput.getText().toString());
				}
			}
			break;
		}
	}
}
