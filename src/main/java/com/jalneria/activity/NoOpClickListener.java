/*
 * Click listener that keeps the profile activity but ignores every click, so any view it is
 * attached to does nothing when tapped.
 */
package com.jalneria.activity;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
	final MyProfileLoginActivity	profileActivity;

	NoOpClickListener(MyProfileLoginActivity profileActivity) {
		this.profileActivity = profileActivity;
	}

	@Override
	public final void onClick(View v) {

	}
}
