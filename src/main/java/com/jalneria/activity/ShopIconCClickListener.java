/*
 * Item click handler for the grid backed by aliPayItems: it copies the tapped item's shop id into
 * the activity's sessionToken and its money into deviceId, then calls requestPayment.
 */
package com.jalneria.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jalneria.data.ShopIconImageData;

final class ShopIconCClickListener implements AdapterView.OnItemClickListener {
	final ShopDataHandler2 handler;

	ShopIconCClickListener(ShopDataHandler2 shopDataHandler2) {
		this.handler = shopDataHandler2;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int pos,
			long id) {
		// The position is used as an index into aliPayItems, so the grid's rows are expected to
		// match that list in order.
		this.handler.activity.sessionToken = String
				.valueOf(((ShopIconImageData) this.handler.activity.aliPayItems
						.get(pos)).getShopId());
		this.handler.activity.deviceId = String
				.valueOf(((ShopIconImageData) this.handler.activity.aliPayItems
						.get(pos)).getMoney());
		this.handler.activity.requestPayment();
	}
}
