/*
 * Handles the registration screen's buttons. Back closes the screen. Save checks the email and
 * then the password, shows the first problem in the label under the matching field, and sends the
 * register request only when both checks pass.
 */
package com.jalneria.activity;

import android.view.View;

import com.jalneria.R;
import com.jalneria.download.DeviceUtils;

final class RegisterClickListener implements View.OnClickListener {
	final MyprofileRegisterActivity	activity;

	RegisterClickListener(MyprofileRegisterActivity profileRegisterActivity)
	{
		activity = profileRegisterActivity;
	}

	public final void onClick(View view)
	{
		switch (view.getId()) {
		case R.id.myRegister_back:
			activity.finish();
			break;
		case R.id.myRegister_save:
			if (activity.emailInput.getText().toString() != null && !activity.emailInput.getText().toString().equals("")) {
				// The email must be non-empty and shorter than 30 characters, so 29 characters
				// pass and 30 show the too-long message. Every email error also hides the password
				// label, so only one message shows at a time.
				if (activity.emailInput.getText().toString().length() < 30) {
					if (DeviceUtils.isValidEmail(activity.emailInput.getText().toString())) {
						// A valid email clears its own label before the password is checked.
						activity.emailLabel.setVisibility(View.GONE);
						if (activity.passwordInput.getText().toString() != null && !activity.passwordInput.getText().toString().equals("")) {
							// Passwords of 6 to 12 characters are accepted. A 5-character password
							// shows the too-short message and a 13-character one shows the
							// too-long message.
							if (activity.passwordInput.getText().toString().length() < 6) {
								activity.passwordLabel.setVisibility(View.VISIBLE);
								activity.passwordLabel.setText(activity.context.getString(R.string.invalidPasswordLength));
								break;
							} else if (activity.passwordInput.getText().toString().length() > 12) {
								activity.passwordLabel.setVisibility(View.VISIBLE);
								activity.passwordLabel.setText(activity.context.getString(R.string.invalidPasswordLengthLong));
								break;
							} else {

								// The password label is hidden, and the request is sent with the
								// raw text of both fields.
								activity.passwordLabel.setVisibility(View.GONE);
								MyprofileRegisterActivity.requestRegister(activity, activity.emailInput.getText().toString(), activity.passwordInput
									.getText().toString());
								break;
							}
						} else {
							activity.passwordLabel.setVisibility(View.VISIBLE);
							activity.passwordLabel.setText(activity.context.getString(R.string.invalidPassword));
							break;
						}
					} else {
						activity.emailLabel.setVisibility(View.VISIBLE);
						activity.emailLabel.setText(activity.context.getString(R.string.invalidEmail));
						activity.passwordLabel.setVisibility(View.GONE);

						break;
					}
				} else {
					activity.emailLabel.setVisibility(View.VISIBLE);
					activity.emailLabel.setText(activity.context.getString(R.string.invalidEmailLong));
					activity.passwordLabel.setVisibility(View.GONE);
					break;
				}
			} else {
				activity.emailLabel.setVisibility(View.VISIBLE);
				activity.emailLabel.setText(activity.context.getString(R.string.invalidStringEmail));
				activity.passwordLabel.setVisibility(View.GONE);
				break;
			}
		}
	}

}
