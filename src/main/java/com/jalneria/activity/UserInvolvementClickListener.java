/*
 * Handles clicks on the user involvement screen; only the back button has a case, and it finishes
 * the activity, while other ids are ignored.
 */
package com.jalneria.activity;

import android.view.View;

import com.jalneria.R;

final class UserInvolvementClickListener implements View.OnClickListener {
	final UserInvolvementActivity activity;

	UserInvolvementClickListener(UserInvolvementActivity userInvolvementActivity) {
		this.activity = userInvolvementActivity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.user_involvement_back_button:
			this.activity.finish();
			break;
		}
	}
}
