/*
 * Gson type token capturing List<ShopVipImageData>, a generic type that a plain class literal
 * cannot express.
 */
package com.jalneria.activity;

import com.google.gson.reflect.TypeToken;
import com.jalneria.data.ShopVipImageData;

import java.util.List;

final class ShopVipImageListType extends TypeToken<List<ShopVipImageData>> {
	final ShopDataHandler2 handler;

	ShopVipImageListType(ShopDataHandler2 shopDataHandler2) {
		this.handler = shopDataHandler2;
	}
}
