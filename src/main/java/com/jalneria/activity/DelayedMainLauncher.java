/*
 * Runs once the start dialog's delay ends. It opens MainActivity from the start activity held by
 * the click listener, then finishes that activity so Back does not return to it.
 */
package com.jalneria.activity;

import android.content.Intent;

final class DelayedMainLauncher implements Runnable {
	final StartDialogClickListener clickListener;

	DelayedMainLauncher(StartDialogClickListener startDialogClickListener) {
		this.clickListener = startDialogClickListener;
	}

	@Override
	public final void run() {
		this.clickListener.activity.startActivity(new Intent(this.clickListener.activity,MainActivity.class));
		this.clickListener.activity.finish();
	}
}
