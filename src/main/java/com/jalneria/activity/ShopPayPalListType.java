/*
 * Captures the List<ShopIconImageData> type so Gson can build the list when ShopDataHandler parses
 * the PayPal icon reply.
 */
package com.jalneria.activity;

import com.google.gson.reflect.TypeToken;
import com.jalneria.data.ShopIconImageData;

import java.util.List;

final class ShopPayPalListType extends TypeToken<List<ShopIconImageData>> {
	final ShopDataHandler parentHandler;

	ShopPayPalListType(ShopDataHandler shopDataHandler) {
		this.parentHandler = shopDataHandler;
	}
}
