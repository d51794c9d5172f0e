/*
 * Sends the user's details over the main activity's socket as one pipe-separated line.
 */
package com.jalneria.activity;

import com.jalneria.download.RequestUtils;

final class UserInfoSubmitRunnable implements Runnable {
	final MainActivity activity;

	UserInfoSubmitRunnable(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void run() {
		String contentMd5 = RequestUtils.md5(this.activity.context);
		// For id 42, nickname abc and total 500 the line is "<md5>|42|abc|500|1.0"; a missing id
		// or total becomes 0, and a missing nickname prints as null.
		String message = String.format("%s|%d|%s|%d|1.0", new Object[] {
				contentMd5,
				Integer.valueOf(this.activity.userPrefs.getInt("id", 0)),
				this.activity.userPrefs.getString("nickname", null),
				Integer.valueOf(this.activity.userPrefs.getInt(
						"totalamount", 0)) });
		this.activity.socket.send(message);
	}
}
