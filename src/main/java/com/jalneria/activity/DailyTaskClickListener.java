package com.jalneria.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jalneria.data.DailyTaskData;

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

		if (((DailyTaskData) this.activity.dailyTasks.get(position)).getIsget() == 0) {
			this.activity
					.claimTask(
							String.valueOf(((DailyTaskData) this.activity.dailyTasks
									.get(position)).getId()));
		}
	}
}
