package com.jalneria.activity;

import com.inapp.billing.iab.util.OnQueryFinishedListener;
import com.inapp.billing.iab.util.PurchaseInventory;

final class ShopPurchaseListener2 implements OnQueryFinishedListener {
	final ShopActivity activity;

	ShopPurchaseListener2(ShopActivity shopactivity) {
		activity = shopactivity;
	}

	/**
	 * Marks billing as ready whatever the query result holds, then requests the order.
	 */
	@Override
	public final void onQueryFinished(PurchaseInventory billingResponseCode) {
		activity.isInitialized = true;
		activity.requestOrder();
	}
}
