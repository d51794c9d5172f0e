package com.jalneria.activity;

import android.content.Intent;
import android.view.View;

final class AboutClickListener implements View.OnClickListener {
	final NewAboutActivity	activity;

	AboutClickListener(NewAboutActivity newaboutactivity)
	{
		activity = newaboutactivity;
	}

	/**
	 * One button opens CustomerServiceActivity and then closes this screen. The other only closes
	 * it.
	 */
	public final void onClick(View view)
	{
		switch (view.getId()) {
		case 2131361810:
			activity.startActivity(new Intent(activity, com.jalneria.activity.CustomerServiceActivity.class));
			activity.finish();
			break;
		case 2131361811:
			activity.finish();
		}
	}
}
