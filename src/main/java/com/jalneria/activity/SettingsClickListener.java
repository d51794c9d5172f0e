/*
 * Click listener for the settings screen that routes by view id. Two ids close the activity, one
 * of them opening CustomerServiceActivity first, and two switch between the old- and new-password
 * panels. The submit id checks the three password fields before handing them to
 * SettingsActivity.changePassword. The checks run in a fixed order and stop at the first failure
 * with one toast: login state, empty fields, length under 6, length over 12, then a new/confirm
 * mismatch. The listener keeps no state of its own; it reads and writes fields of the activity
 * passed in.
 */
package com.jalneria.activity;

import android.content.Intent;
import android.view.View;

import com.jalneria.download.ToastUtils;

final class SettingsClickListener implements View.OnClickListener {
	final SettingsActivity activity;

	SettingsClickListener(SettingsActivity settingsActivity) {
		activity = settingsActivity;
	}

	/**
	 * Ids not listed here are ignored.
	 */
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.logout:
			activity.finish();
			break;
		case R.id.settingBack:
			activity.startActivity(new Intent(activity,
					CustomerServiceActivity.class));
			activity.finish();
			break;
		// The two panel ids act as a pair: each sets both tab backgrounds and both layout
		// visibilities, so after either click exactly one of oldPwdLayout and newPwdLayout is
		// visible.
		case R.id.showOldPwd:
			activity.showOldPwdButton
					.setBackgroundResource(
							R.drawable.settings_tab_old_on);
			activity.showNewPwdButton
					.setBackgroundResource(
							R.drawable.settings_tab_new_off);
			activity.oldPwdLayout.setVisibility(View.VISIBLE);
			activity.newPwdLayout.setVisibility(View.GONE);
			break;
		case R.id.showNewPwdL:
			activity.showOldPwdButton
					.setBackgroundResource(
							R.drawable.settings_tab_old_off);
			activity.showNewPwdButton
					.setBackgroundResource(
							R.drawable.settings_tab_new_on);
			activity.oldPwdLayout.setVisibility(View.GONE);
			activity.newPwdLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.submit:
			// A usertype of 0, which is also the value returned when the key is absent, sends the
			// user to MyProfileLoginActivity instead of submitting, and the break skips every
			// later check.
			if (activity.userPrefs.getInt("usertype",
					0) == 0) {
				ToastUtils.showToast(
						activity.context,
						activity.context
								.getString(
										R.string.settings_login_first));
				activity.startActivity(new Intent(activity,
						MyProfileLoginActivity.class));
				activity.finish();
				break;
			}
			if (String.valueOf(
					activity.oldPwdInput.getText()
							.toString()) == null
					|| String.valueOf(
							activity.oldPwdInput.getText()
									.toString())
							.equals("")
					|| String.valueOf(
							activity.newPwdInput.getText()
									.toString()) == null
					|| String.valueOf(
							activity.newPwdInput
									.getText()
									.toString())
							.equals("")
					|| String.valueOf(
							activity.confirmPwdInput
									.getText()
									.toString()) == null
					|| String.valueOf(
							activity.confirmPwdInput
									.getText()
									.toString())
							.equals("")) {
				ToastUtils.showToast(
						activity.context,
						activity.context
								.getString(
										R.string.settings_pwd_empty));
				break;
			}
			// The bounds are inclusive: lengths 6 through 12 pass this check and the next, so
			// "abc12" (5 characters) shows the short toast and a 13-character entry shows the long
			// one. The old password is held to the same bounds.
			if (String.valueOf(
					activity.oldPwdInput.getText()
							.toString()).length() < 6
					|| String.valueOf(
							activity.newPwdInput.getText()
									.toString())
							.length() < 6
					|| String.valueOf(
							activity.confirmPwdInput
									.getText()
									.toString())
							.length() < 6) {
				ToastUtils.showToast(
						activity.context,
						activity.context
								.getString(
										R.string.settings_pwd_short));
				break;
			}
			if (String.valueOf(
					activity.oldPwdInput.getText()
							.toString()).length() > 12
					|| String.valueOf(
							activity.newPwdInput.getText()
									.toString())
							.length() > 12
					|| String.valueOf(
							activity.confirmPwdInput
									.getText()
									.toString())
							.length() > 12) {
				ToastUtils.showToast(
						activity.context,
						activity.context
								.getString(
										R.string.settings_pwd_long));
				break;
			}
			// Only the new and confirm fields are compared, case-sensitively through equals; the
			// old password is passed to changePassword without being compared to either.
			if (String.valueOf(
					activity.newPwdInput.getText()
							.toString())
					.equals(String
							.valueOf(activity.confirmPwdInput
									.getText()
									.toString()))) {
				SettingsActivity.changePassword(activity, activity.oldPwdInput.getText().toString(), activity.newPwdInput.getText().toString());
			} else {
				ToastUtils.showToast(
						activity.context,
						activity.context
								.getString(
										R.string.settings_pwd_mismatch));
			}
			break;
		}
	}
}
