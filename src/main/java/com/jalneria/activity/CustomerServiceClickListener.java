/*
 * Handles clicks on the customer-service screen. Each known view id opens its target activity and
 * then finishes the host activity; the back button only finishes it. Three ids open the same
 * instructions activity and differ only in the "isFlag" extra. Clicks on any other id are ignored.
 */
package com.jalneria.activity;

import android.content.Intent;
import android.view.View;

import com.jalneria.R;

final class CustomerServiceClickListener implements View.OnClickListener {
	final CustomerServiceActivity activity;

	CustomerServiceClickListener(CustomerServiceActivity activity) {
		this.activity = activity;
	}

	// CS页面按钮处理
	@Override
	public final void onClick(View v) {
		// Branches on the clicked view's id, so one listener instance can serve every row and the
		// back button of the screen.
		switch (v.getId()) {

		case R.id.layout_profile_instructions:
			Intent instructionsIntent = new Intent(activity,
					IntructionsActivity.class);
			// The instructions, feedback and helpdesk rows all open IntructionsActivity, and
			// "isFlag" (0, 1 or 2) is the only thing that tells them apart.
			instructionsIntent.putExtra("isFlag", 0);
			activity.startActivity(instructionsIntent);
			// Finishing right after startActivity takes this screen off the back stack, so Back
			// from the opened screen does not return here.
			activity.finish();
			break;

		case R.id.layout_profile_about:
			Intent aboutIntent = new Intent(activity, NewAboutActivity.class);
			activity.startActivity(aboutIntent);
			activity.finish();
			break;

		case R.id.layout_profile_feedback:
			Intent feedbackIntent = new Intent(activity,
					IntructionsActivity.class);
			feedbackIntent.putExtra("isFlag", 1);
			activity.startActivity(feedbackIntent);
			activity.finish();

			break;
			
			
		case R.id.layout_profile_helpdesk:
			Intent helpdeskIntent = new Intent(activity, IntructionsActivity.class);
			helpdeskIntent.putExtra("isFlag", 2);
			activity.startActivity(helpdeskIntent);
			activity.finish();

			break;
			

		case R.id.layout_profile_settings:
			Intent settingsIntent = new Intent(activity, SettingsActivity.class);
			activity.startActivity(settingsIntent);
			activity.finish();
			break;

		case R.id.layout_profile_share:
			Intent shareIntent = new Intent(activity, ShareActivity.class);
			activity.startActivity(shareIntent);
			activity.finish();
			break;

		case R.id.customerservice_btn_back:
			// The back button only closes the screen and starts nothing.
			activity.finish();
			break;

		}
	}

}
