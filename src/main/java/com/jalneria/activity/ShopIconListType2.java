package com.jalneria.activity;

import com.google.gson.reflect.TypeToken;
import com.jalneria.data.ShopIconImageData;

import java.util.List;

/**
 * TypeToken subclass, so Gson sees List<ShopIconImageData> at runtime.
 */
final class ShopIconListType2 extends TypeToken<List<ShopIconImageData>> {
	final ShopDataHandler2 handler;

	ShopIconListType2(ShopDataHandler2 shopDataHandler2) {
		handler = shopDataHandler2;
	}
}
