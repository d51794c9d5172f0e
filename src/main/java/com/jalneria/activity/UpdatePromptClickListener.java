/*
 * Handles the update prompt on the main screen: confirm opens UpdateActivity without dismissing
 * loadingDialog, cancel dismisses loadingDialog, and any other view id is ignored.
 */
package com.jalneria.activity;

import android.content.Intent;
import android.view.View;

import com.jalneria.R;

final class UpdatePromptClickListener implements View.OnClickListener {
	final MainActivity activity;

	UpdatePromptClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.update_prompt_confirm_button:

			this.activity.startActivity(new Intent(this.activity,
					UpdateActivity.class));
			break;
		case R.id.update_prompt_cancel_button:
			this.activity.loadingDialog.dismiss();
			
			break;
		default:
			
			break;
		}
	}
}
