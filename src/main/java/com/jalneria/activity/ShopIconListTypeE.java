/*
 * Gson type token capturing List<ShopIconImageData>, a generic type that a plain class literal
 * cannot express.
 */
package com.jalneria.activity;

import com.google.gson.reflect.TypeToken;
import com.jalneria.data.ShopIconImageData;

import java.util.List;

final class ShopIconListTypeE extends TypeToken<List<ShopIconImageData>> {
	final ShopDataHandler2 handler;

	ShopIconListTypeE(ShopDataHandler2 shopDataHandler2) {
		this.handler = shopDataHandler2;
	}
}
