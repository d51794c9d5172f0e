/*
 * Click handler for a progress-task row button that reports the task through the adapter, sending
 * its gtype as the type parameter, only while the task's isget state is 0; in other states the
 * click is ignored.
 */
package com.jalneria.activity;

import android.view.View;

import com.jalneria.data.ProgressTaskData;

/**
 * 用于多个点击领取当前任务的按钮上
 */
final class ProgressTaskButtonListener implements View.OnClickListener {
	final ProgressTaskAdapter adapter;
	private final ProgressTaskData task;

	ProgressTaskButtonListener(ProgressTaskAdapter progressTaskAdapter,
			ProgressTaskData item) {
		this.adapter = progressTaskAdapter;
		this.task = item;
	}

	@Override
	public final void onClick(View view) {
		if (this.task.getIsget() == 0) {
			this.adapter.submitTaskAction(String.valueOf(this.task
					.getGtype()));
		}
	}
}
