/*
 * Click handler with an empty body, so a view given it accepts clicks but nothing happens.
 */
package com.jalneria.activity;

import android.view.View;

final class UpdateEmptyClickListener implements View.OnClickListener {
	final UpdateActivity activity;

	UpdateEmptyClickListener(UpdateActivity updateActivity) {
		this.activity = updateActivity;
	}

	@Override
	public final void onClick(View view) {
	}
}
