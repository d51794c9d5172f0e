/*
 * Gson type token for List<DailyTaskData>; TaskResultHandler calls its getType() to parse the
 * daily task result array.
 */
package com.jalneria.activity;

import com.google.gson.reflect.TypeToken;
import com.jalneria.data.DailyTaskData;

import java.util.List;

final class DailyTaskListType extends TypeToken<List<DailyTaskData>> {
	final TaskResultHandler handler;

	DailyTaskListType(TaskResultHandler taskResultHandler) {
		this.handler = taskResultHandler;
	}
}
