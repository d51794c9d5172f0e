package com.jalneria.activity;

import com.google.gson.reflect.TypeToken;
import com.jalneria.data.RankData;

import java.util.List;

/**
 * TypeToken subclass, so Gson sees the full List<RankData> type at runtime.
 */
final class RankListType extends TypeToken<List<RankData>> {
	final RankResultCallback handler;

	RankListType(RankResultCallback rankResultCallback) {
		handler = rankResultCallback;
	}
}
