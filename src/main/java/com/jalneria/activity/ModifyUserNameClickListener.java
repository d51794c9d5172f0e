/*
 * Handles the rename screen's buttons. Save checks the typed name and passes it to the activity's
 * rename request, and cancel closes the screen.
 */
package com.jalneria.activity;

import android.view.View;

import com.jalneria.R;
import com.jalneria.download.ToastUtils;

final class ModifyUserNameClickListener implements View.OnClickListener {
	final MyProfileModifyUserNameActivity	activity;

	ModifyUserNameClickListener(MyProfileModifyUserNameActivity myProfileModifyUserNameActivity)
	{
		activity = myProfileModifyUserNameActivity;
	}

	public final void onClick(View view)
	{
		switch (view.getId()) {
		case R.id.modifyUserName_save:
			if (activity.nameInput.getText().toString() != null && !activity.nameInput.getText().toString().equals("")) {
				// A non-empty name of at most 12 characters is sent, so 12 characters pass and 13
				// get the too-long toast. An empty field gets the invalid name toast instead.
				if (activity.nameInput.getText().length() <= 12)
					MyProfileModifyUserNameActivity.requestModifyUserName(activity, activity.nameInput.getText().toString());
				else
					ToastUtils.showToast(activity.context, activity.context.getString(R.string.modifyNameTooLong));
			} else {
				ToastUtils.showToast(activity.context, activity.context.getString(R.string.invalidUserName));
			}
			break;
		case R.id.modifyUserName_cancel:
			activity.finish();
			break;
		}
	}
}
