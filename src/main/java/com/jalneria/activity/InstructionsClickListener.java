/*
 * Handles the instructions screen's buttons: back closes the screen, and the contact button opens
 * CustomerServiceActivity and then finishes this screen, so it is no longer on the back stack
 * behind customer service.
 */
package com.jalneria.activity;

import android.content.Intent;
import android.view.View;

import com.jalneria.R;

final class InstructionsClickListener implements View.OnClickListener {
	final IntructionsActivity activity;

	InstructionsClickListener(IntructionsActivity instructionsActivity) {
		this.activity = instructionsActivity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {

		case R.id.instructions_back_button:
			this.activity.finish();
			break;
		case R.id.instructions_contact_customer_service_button:
			this.activity.startActivity(new Intent(this.activity,
					CustomerServiceActivity.class));
			this.activity.finish();
			break;
		}
	}
}
