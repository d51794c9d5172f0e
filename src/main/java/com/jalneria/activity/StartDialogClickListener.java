/*
 * Handles the update dialog's two buttons by view id. The main button dismisses the dialog and
 * opens MainActivity after one second, and the update button dismisses it and opens
 * UpdateActivity.
 */
package com.jalneria.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.jalneria.R;

final class StartDialogClickListener implements View.OnClickListener {
	final NewStartActivity activity;

	StartDialogClickListener(NewStartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.main:
			this.activity.updateDialog.dismiss();
			// The new Handler is bound to the looper of the thread handling the click, and
			// DelayedMainLauncher runs there after 1000 ms.
			new Handler().postDelayed(new DelayedMainLauncher(this), 1000L);
			break;
		case R.id.update:
			this.activity.updateDialog.dismiss();
			// This route leaves the start activity running underneath UpdateActivity.
			this.activity.startActivity(new Intent(this.activity, UpdateActivity.class));
			break;
		}
	}
}
