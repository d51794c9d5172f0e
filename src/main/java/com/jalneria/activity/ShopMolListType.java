/*
 * Captures the List<ShopIconImageData> type so Gson can build the list when ShopDataHandler parses
 * the MOL icon reply.
 */
package com.jalneria.activity;

import com.google.gson.reflect.TypeToken;
import com.jalneria.data.ShopIconImageData;

import java.util.List;

final class ShopMolListType extends TypeToken<List<ShopIconImageData>> {
	final ShopDataHandler parentHandler;

	ShopMolListType(ShopDataHandler shopDataHandler) {
		this.parentHandler = shopDataHandler;
	}
}
