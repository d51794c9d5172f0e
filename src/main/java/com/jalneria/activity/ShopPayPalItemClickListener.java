/*
 * Handles a tap in the PayPal grid. The position indexes molIcons, which holds the PayPal icon
 * data, and that item's shop id and money are written to NewShopActivity's static fields before
 * payWithPayPal runs.
 */
package com.jalneria.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jalneria.data.ShopIconImageData;

final class ShopPayPalItemClickListener implements
		AdapterView.OnItemClickListener {
	final ShopDataHandler parentHandler;

	ShopPayPalItemClickListener(ShopDataHandler shopDataHandler) {
		this.parentHandler = shopDataHandler;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int i,
			long j) {
		NewShopActivity.shopProductParam = String
				.valueOf(((ShopIconImageData) this.parentHandler.activity.molIcons
						.get(i)).getShopId());
		NewShopActivity.platformParam = String
				.valueOf(((ShopIconImageData) this.parentHandler.activity.molIcons
						.get(i)).getMoney());
		this.parentHandler.activity.payWithPayPal();
	}
}
