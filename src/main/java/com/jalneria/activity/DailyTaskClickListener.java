/*
 * Click handler for the daily task list that claims the tapped task, passing its id as a string,
 * only while its isget state is 0; a tap on a task in any other state does nothing.
 */
package com.jalneria.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击领取当日任务
 */
final class DailyTaskClickListener implements AdapterView.OnItemClickListener {
	final TaskActivity activity;

	DailyTaskClickListener(TaskActivity taskActivity) {
		this.activity = taskActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		if (this.activity.dailyTasks.get(position).getIsget() == 0) {
			this.activity
					.claimTask(
							String.valueOf(this.activity.dailyTasks
									.get(position).getId()));
		}
	}
}
