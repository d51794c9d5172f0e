/*
 * Handles the task screen's back, refresh and help buttons. Refresh and help act as two tabs: each
 * sets its own pressed background and the other's normal one, shows one of the content and empty
 * layouts, and loads the daily task list or the progress task list.
 */
package com.jalneria.activity;

import android.view.View;

import com.jalneria.R;

/**
 * 任务页面按钮点击处理
 */
final class TaskTabClickListener implements View.OnClickListener {
	final TaskActivity activity;

	TaskTabClickListener(TaskActivity taskActivity) {
		this.activity = taskActivity;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {

		case R.id.task_btn_back:
			this.activity.finish();
			break;
		// Visibility is switched before the list is requested; the help case mirrors this with the
		// two layouts reversed.
		case R.id.task_btn_refresh:
			this.activity.refreshButton
					.setBackgroundResource(R.drawable.refresh_button_pressed);
			this.activity.helpButton
					.setBackgroundResource(R.drawable.help_button_normal);

			this.activity.contentLayout.setVisibility(View.VISIBLE);
			this.activity.emptyLayout.setVisibility(View.GONE);
			this.activity.loadTaskList();

			break;
		case R.id.task_btn_help:
			this.activity.refreshButton
					.setBackgroundResource(R.drawable.refresh_button_normal);
			this.activity.helpButton
					.setBackgroundResource(R.drawable.help_button_pressed);

			this.activity.contentLayout.setVisibility(View.GONE);
			this.activity.emptyLayout.setVisibility(View.VISIBLE);
			this.activity.loadProgressTasks();

			break;
		}
	}
}
