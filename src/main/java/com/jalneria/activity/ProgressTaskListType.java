/*
 * Gson type token for a list of ProgressTaskData that also holds a result handler.
 */
package com.jalneria.activity;

import com.google.gson.reflect.TypeToken;
import com.jalneria.data.ProgressTaskData;

import java.util.List;

/**
 * Subclassing lets Gson read the list's element type at runtime despite erasure.
 */
final class ProgressTaskListType extends TypeToken<List<ProgressTaskData>> {
	final TaskResultHandler handler;

	ProgressTaskListType(TaskResultHandler taskResultHandler) {
		this.handler = taskResultHandler;
	}
}
