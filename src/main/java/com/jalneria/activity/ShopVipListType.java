/*
 * Captures the List<ShopVipImageData> type so Gson can build the VIP image list from the VIP
 * reply's result field.
 */
package com.jalneria.activity;

import com.google.gson.reflect.TypeToken;
import com.jalneria.data.ShopVipImageData;

import java.util.List;

final class ShopVipListType extends TypeToken<List<ShopVipImageData>> {
	final ShopDataHandler parentHandler;

	ShopVipListType(ShopDataHandler shopDataHandler) {
		this.parentHandler = shopDataHandler;
	}
}
