/*
 * Captures the List<ShopIconImageData> type so Gson can build the list when ShopDataHandler parses
 * the shop icon reply.
 */
package com.jalneria.activity;

import com.google.gson.reflect.TypeToken;
import com.jalneria.data.ShopIconImageData;

import java.util.List;

final class ShopIconListType extends TypeToken<List<ShopIconImageData>> {
	final ShopDataHandler parentHandler;

	ShopIconListType(ShopDataHandler shopDataHandler) {
		this.parentHandler = shopDataHandler;
	}
}
