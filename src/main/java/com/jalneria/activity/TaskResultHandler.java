/*
 * Handles reply messages for TaskActivity's network requests. Any open claim or loading dialog is
 * dismissed first, and then the message bundle is read for four keys in order: daily task list,
 * progress task list, daily task claim and progress task completion. Each payload is decoded and
 * its errorcode checked; a list reply refreshes its adapter, while a claim or completion reply
 * shows a toast and reloads the matching list.
 */
package com.jalneria.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.jalneria.R;
import com.jalneria.json.GsonProvider;
import com.jalneria.download.Config;
import com.jalneria.download.ResponseChecker;
import com.jalneria.download.StringCodec;
import com.jalneria.download.ToastUtils;

import java.lang.reflect.Type;

import org.json.JSONObject;

final class TaskResultHandler extends Handler {
	final TaskActivity activity;

	private TaskResultHandler(TaskActivity taskActivity) {
		this.activity = taskActivity;
	}

	/**
	 * The byte argument is ignored and only selects this package-visible constructor.
	 */
	TaskResultHandler(TaskActivity taskActivity, byte unused) {
		this(taskActivity);
	}

	@Override
	public final void handleMessage(Message message) {

		// 获得消息中的数据
		Bundle data = message.getData();

		String dailyTaskResult = data.getString(Config.dailyTaskResultKey);
		String progressTaskResult = data
				.getString(Config.progressTaskResultKey);
		String dailyTaskSignResult = data
				.getString(Config.dailyTaskSignResultKey);
		String todoProgressTaskResult = data
				.getString(Config.todoProgressTaskResultKey);

		if (this.activity.claimDialog != null
				&& this.activity.claimDialog.isShowing()) {
			this.activity.claimDialog.dismiss();
		}

		if (this.activity.loadingDialog != null
				&& this.activity.loadingDialog.isShowing()) {
			this.activity.loadingDialog.dismiss();
		}

		// An exception in any section, such as a missing key or a payload that does not parse, is
		// printed and the next section still runs.
		try {
			JSONObject object = new JSONObject(StringCodec.decode(
					dailyTaskResult).toString());
			// A failed errorcode check returns at once, skipping every later section and the super
			// call, not just this section.
			if (!ResponseChecker.checkResponse(object.get("errorcode")
					.toString(), this.activity.context)) {
				return;
			}

			Gson gson = GsonProvider.getGson();
			Type collectionType = new DailyTaskListType(this)
					.getType();
			this.activity.dailyTasks = gson.fromJson(object
					.get("result").toString(), collectionType);
			this.activity.dailyTaskAdapter
					.setData(this.activity.dailyTasks);

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			JSONObject object = new JSONObject(StringCodec.decode(
					progressTaskResult).toString());
			if (!ResponseChecker.checkResponse(object.get("errorcode")
					.toString(), this.activity.context)) {
				return;
			}

			Gson gson = GsonProvider.getGson();
			Type collectionType = new ProgressTaskListType(this)
					.getType();
			this.activity.progressTasks = gson.fromJson(object
					.get("result").toString(), collectionType);
			this.activity.taskAdapter
					.setTasks(this.activity.progressTasks);

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			JSONObject object = new JSONObject(StringCodec.decode(
					dailyTaskSignResult).toString());
			// In this section and the next, a failing check only falls through to the following
			// step instead of returning.
			if (ResponseChecker.checkResponse(object.get("errorcode")
					.toString(), this.activity.context)) {
				ToastUtils
						.showToast(
								this.activity.context,
								this.activity.context
										.getString(R.string.task_claimed));
				this.activity.loadTaskList();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			JSONObject object = new JSONObject(StringCodec.decode(
					todoProgressTaskResult).toString());
			if (ResponseChecker.checkResponse(object.get("errorcode")
					.toString(), this.activity.context)) {
				ToastUtils
						.showToast(
								this.activity.context,
								this.activity.context
										.getString(R.string.task_done_mark));
				this.activity.loadProgressTasks();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.handleMessage(message);
	}
}
