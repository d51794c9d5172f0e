/*
 * Resets the static MainActivity.exitPressed flag to false when the timer runs it; the stored
 * activity is not used.
 */
package com.jalneria.activity;

import java.util.TimerTask;

/**
 * 清除退出标记的定时任务
 */
final class ClearFlagTask extends TimerTask {

	final MainActivity activity;

	ClearFlagTask(final MainActivity activity) {
		this.activity = activity;
	}
	public final void run() {
		MainActivity.exitPressed = false;
	}
}
