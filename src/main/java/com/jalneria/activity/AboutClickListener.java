/*
 * Handles the two buttons on the about screen. Back opens the customer service screen and then
 * closes this one, and share only closes this screen.
 */
package com.jalneria.activity;

import android.content.Intent;
import android.view.View;

final class AboutClickListener implements View.OnClickListener {
	final NewAboutActivity	activity;

	AboutClickListener(NewAboutActivity newAboutActivity)
	{
		activity = newAboutActivity;
	}

	public final void onClick(View view)
	{
		switch (view.getId()) {
		case R.id.about_back:
			activity.startActivity(new Intent(activity, CustomerServiceActivity.class));
			activity.finish();
			break;
		case R.id.about_share:
			activity.finish();
		}
	}
}
