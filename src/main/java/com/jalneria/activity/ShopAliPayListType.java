/*
 * Captures the List<ShopIconImageData> type so Gson can build the list when ShopDataHandler parses
 * the AliPay icon reply.
 */
package com.jalneria.activity;

import com.google.gson.reflect.TypeToken;
import com.jalneria.data.ShopIconImageData;

import java.util.List;

final class ShopAliPayListType extends TypeToken<List<ShopIconImageData>> {
	final ShopDataHandler parentHandler;

	ShopAliPayListType(ShopDataHandler shopDataHandler) {
		this.parentHandler = shopDataHandler;
	}
}
