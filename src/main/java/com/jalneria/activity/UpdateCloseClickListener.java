/*
 * Click handler that closes the update screen by finishing UpdateActivity.
 */
package com.jalneria.activity;

import android.view.View;

final class UpdateCloseClickListener implements View.OnClickListener {
	final UpdateActivity activity;

	UpdateCloseClickListener(UpdateActivity updateActivity) {
		this.activity = updateActivity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
