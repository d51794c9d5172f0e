/*
 * Handles taps in the icon grid that ShopDataHandler2 fills. It uses the tapped position to index
 * iconItems and saves that item's shop id as sessionToken and its money as deviceId. It builds
 * testSku as Config.shopPackage plus the id (an id of 7 gives shopPackage + "7"), then calls
 * setupBilling.
 */
package com.jalneria.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jalneria.download.Config;

final class ShopIconItemClickListener2 implements AdapterView.OnItemClickListener {
	final ShopDataHandler2 activity;

	ShopIconItemClickListener2(ShopDataHandler2 shopdatahandler2) {
		activity = shopdatahandler2;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		activity.activity.sessionToken = String
				.valueOf((activity.activity.iconItems
						.get(i)).getShopId());
		activity.activity.deviceId = String.valueOf((activity.activity.iconItems
				.get(i)).getMoney());
		activity.activity.testSku = Config.shopPackage
				+ activity.activity.sessionToken;
		activity.activity.setupBilling();
	}
}
